/*
 * Stores, removes and reads download records in the SQLite table `requests` through Room, turning
 * each DownloadInfo into one row of twenty columns and back. The constructor builds three
 * statement adapters over the shared RoomDatabase: an insert, a delete keyed on `_id` and an
 * update keyed on `_id`. The five write methods hand one object or a list of objects to these
 * adapters inside an explicit transaction. The seven read methods each acquire a pooled query,
 * bind its arguments, walk the cursor and rebuild DownloadInfo objects field by field, then close
 * the cursor and release the query in a finally block. One TypeConverters instance serves both
 * writes and reads, so each converted column is encoded and decoded by a matching pair of its
 * methods.
 */
package app.fetch.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2.database.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields are final and set in the constructor, so the instance keeps no per-call state. Each
 * write hands its object to one of the prebuilt adapters, and each read acquires its own pooled
 * query and releases it before returning.
 */
@SuppressWarnings("unchecked")
public final class RequestDaoImpl implements RequestDao {
    /**
     * Database that every statement and query runs against. It also supplies the transaction calls
     * that wrap each write and the thread check made before every statement.
     */
    public final RoomDatabase __db;

    /**
     * Converter shared by the write adapters and the read loops. Writes turn the priority, status,
     * error, network type and enqueue action values into ints, and headers and extras into
     * strings. Reads apply the matching to… or …FromJson method to the same column, so a change to
     * one direction needs the other changed too, or stored rows will read back differently.
     */
    public final TypeConverters __converters = new TypeConverters();

    /**
     * Insert adapter used by insert(). It binds all twenty columns of one DownloadInfo and yields
     * the new row's id.
     */
    public final EntityInsertionAdapter<DownloadInfo> __insertionAdapterOfDownloadInfo;

    /**
     * Delete adapter shared by delete() and deleteAll(). Only the id is bound, so two objects with
     * equal ids remove the same row whatever their other fields hold.
     */
    public final EntityDeletionOrUpdateAdapter<DownloadInfo> __deletionAdapterOfDownloadInfo;

    /**
     * Update adapter shared by update() and updateAll(). It rewrites every column of the row whose
     * `_id` equals the object's id.
     */
    public final EntityDeletionOrUpdateAdapter<DownloadInfo> __updateAdapterOfDownloadInfo;

    /**
     * Builds the three adapters once, each over the same database passed in, so all later writes
     * run on that one database and reuse the SQL text defined here.
     */
    public RequestDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDownloadInfo = new EntityInsertionAdapter<DownloadInfo>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR ABORT, a row that breaks a uniqueness constraint, such as a key
                // already present, makes SQLite abort this statement, and the call throws instead
                // of replacing the old row. The column order here fixes the placeholder positions
                // used by bind below.
                return "INSERT OR ABORT INTO `requests` (`_id`,`_namespace`,`_url`,`_file`,`_group`,`_priority`,`_headers`,`_written_bytes`,`_total_bytes`,`_status`,`_error`,`_network_type`,`_created`,`_tag`,`_enqueue_action`,`_identifier`,`_download_on_enqueue`,`_extras`,`_auto_retry_max_attempts`,`_auto_retry_attempts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadInfo value) {
                // The id goes in position 1 as a long. The read methods turn it back into an int
                // with getInt, matching setId.
                stmt.bindLong(1, value.getId());
                // Each nullable string column binds SQL NULL when its getter returns null, because
                // Android's bindString rejects a null value. On read, getString returns null for
                // these NULL columns.
                if (value.getNamespace() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getNamespace());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUrl());
                }
                if (value.getFile() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFile());
                }
                // Group is bound as a plain number. getByGroup later matches on it with equality.
                stmt.bindLong(5, value.getGroup());
                // Priority is stored as the int from priorityValue. getByStatusAscending and
                // getByStatusDescending sort on this stored int, highest first, so the order of
                // their lists follows these numbers.
                stmt.bindLong(6, __converters.priorityValue(value.getPriority()));
                // Headers become one string through mapToJson. A null result is stored as NULL,
                // and reads pass whatever text is in `_headers` to mapFromJson.
                final String _tmp = __converters.mapToJson(value.getHeaders());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }
                // The downloaded byte count goes into the `_written_bytes` column and the total
                // into `_total_bytes`. The read side maps the same two columns back to
                // setDownloaded and setTotal.
                stmt.bindLong(8, value.getDownloaded());
                stmt.bindLong(9, value.getTotal());
                // Status is stored as the int from statusValue. getByStatuses and both ordered
                // status queries convert their arguments with the same method, which is what lets
                // their `_status` comparisons match stored rows.
                stmt.bindLong(10, __converters.statusValue(value.getStatus()));
                // Error and network type are stored through errorValue and networkTypeValue, and
                // are read back with toFetchError and toNetworkType.
                stmt.bindLong(11, __converters.errorValue(value.getError()));
                stmt.bindLong(12, __converters.networkTypeValue(value.getNetworkType()));
                // Created is bound as a long. The two ordered status queries use it as the
                // tie-break after priority.
                stmt.bindLong(13, value.getCreated());
                if (value.getTag() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getTag());
                }
                // Enqueue action is encoded with enqueueActionValue and decoded on read by
                // toEnqueueAction.
                stmt.bindLong(15, __converters.enqueueActionValue(value.getEnqueueAction()));
                stmt.bindLong(16, value.getIdentifier());
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
                // Reads treat any nonzero value as true.
                final int _tmp_1 = value.getDownloadOnEnqueue() ? 1 : 0;
                stmt.bindLong(17, _tmp_1);
                // Extras become a string through extrasToJson, and NULL is stored if that returns
                // null. Reads pass the `_extras` text to extrasFromJson.
                final String _tmp_2 = __converters.extrasToJson(value.getExtras());
                if (_tmp_2 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp_2);
                }
                // Both retry counters are bound as longs from their getters and read back with
                // getInt.
                stmt.bindLong(19, value.getAutoRetryMaxAttempts());
                stmt.bindLong(20, value.getAutoRetryAttempts());
            }
        };
        // Delete adapter that binds only the id, so the `_id` of the passed object is the only
        // field that matters.
        this.__deletionAdapterOfDownloadInfo = new EntityDeletionOrUpdateAdapter<DownloadInfo>(__db) {
            @Override
            public String createQuery() {
                // Removes every row whose `_id` equals the bound value. When none match, the
                // statement changes nothing and raises no error.
                return "DELETE FROM `requests` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadInfo value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // Update adapter that binds all twenty column values plus the key used to find the row,
        // twenty-one placeholders in all.
        this.__updateAdapterOfDownloadInfo = new EntityDeletionOrUpdateAdapter<DownloadInfo>(__db) {
            @Override
            public String createQuery() {
                // With UPDATE OR REPLACE, if the new values collide with another row on a
                // uniqueness constraint, SQLite deletes that other row and completes the update
                // instead of failing. Placeholders 1 to 20 are the SET values and placeholder 21
                // is the WHERE key. If no row has the id, nothing changes.
                return "UPDATE OR REPLACE `requests` SET `_id` = ?,`_namespace` = ?,`_url` = ?,`_file` = ?,`_group` = ?,`_priority` = ?,`_headers` = ?,`_written_bytes` = ?,`_total_bytes` = ?,`_status` = ?,`_error` = ?,`_network_type` = ?,`_created` = ?,`_tag` = ?,`_enqueue_action` = ?,`_identifier` = ?,`_download_on_enqueue` = ?,`_extras` = ?,`_auto_retry_max_attempts` = ?,`_auto_retry_attempts` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadInfo value) {
                // Positions 1 to 20 are bound exactly as in the insert adapter, so a change to one
                // column's encoding has to be made in both bind methods.
                stmt.bindLong(1, value.getId());
                if (value.getNamespace() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getNamespace());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUrl());
                }
                if (value.getFile() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFile());
                }
                stmt.bindLong(5, value.getGroup());
                stmt.bindLong(6, __converters.priorityValue(value.getPriority()));
                // Headers pass through the same mapToJson step as on insert, so an updated row
                // decodes the same way as an inserted one.
                final String _tmp = __converters.mapToJson(value.getHeaders());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }
                stmt.bindLong(8, value.getDownloaded());
                stmt.bindLong(9, value.getTotal());
                stmt.bindLong(10, __converters.statusValue(value.getStatus()));
                stmt.bindLong(11, __converters.errorValue(value.getError()));
                stmt.bindLong(12, __converters.networkTypeValue(value.getNetworkType()));
                stmt.bindLong(13, value.getCreated());
                if (value.getTag() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getTag());
                }
                stmt.bindLong(15, __converters.enqueueActionValue(value.getEnqueueAction()));
                stmt.bindLong(16, value.getIdentifier());
                // Same 1/0 encoding as the insert, so the read side's nonzero test works for rows
                // written by either path.
                final int _tmp_1 = value.getDownloadOnEnqueue() ? 1 : 0;
                stmt.bindLong(17, _tmp_1);
                final String _tmp_2 = __converters.extrasToJson(value.getExtras());
                if (_tmp_2 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp_2);
                }
                stmt.bindLong(19, value.getAutoRetryMaxAttempts());
                stmt.bindLong(20, value.getAutoRetryAttempts());
                // The WHERE placeholder also takes getId(), the same value as position 1, so the
                // row is found by the object's current id and `_id` is rewritten with that same
                // value. Example: an object with id 7 updates the row whose `_id` is 7, and that
                // row keeps `_id` 7.
                stmt.bindLong(21, value.getId());
            }
        };
        // Table-clearing statement; created here but never kept or used
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM requests";
            }
        };
    }

    /**
     * Inserts one row in its own transaction and returns the rowid SQLite assigned to it. A
     * constraint failure under INSERT OR ABORT propagates out of this method as an exception.
     */
    @Override
    public long insert(final DownloadInfo downloadInfo) {
        // Room's guard against running this blocking call inside a suspending transaction. It sits
        // before beginTransaction, so a misplaced call throws before anything is written.
        __db.assertNotSuspendingTransaction();
        // Explicit transaction: if anything throws before setTransactionSuccessful, the
        // endTransaction call in the finally block rolls the insert back.
        __db.beginTransaction();
        try {
            // insertAndReturnId binds the object through the adapter's bind method, runs the
            // INSERT and returns the new row's rowid.
            long _result = __insertionAdapterOfDownloadInfo.insertAndReturnId(downloadInfo);
            // Must come before the return and before endTransaction. Without it, endTransaction
            // would roll back the inserted row even though an id had been returned.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on every path, success or exception, so the transaction begun above is closed
            // each time.
            __db.endTransaction();
        }
    }

    /**
     * Deletes the row matching the object's id, in its own transaction. The row count from handle
     * is dropped, so a missing row and a deleted one look the same to the caller.
     */
    @Override
    public void delete(final DownloadInfo downloadInfo) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfDownloadInfo.handle(downloadInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes each listed object's row in one transaction, so either all the deletes commit or, if
     * one throws, none do. An empty list begins and commits a transaction that runs no statements.
     */
    @Override
    public void deleteAll(final List<? extends DownloadInfo> downloadInfo) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the delete statement once per element, with that element's id
            // bound.
            __deletionAdapterOfDownloadInfo.handleMultiple(downloadInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Rewrites the row whose `_id` equals the object's id with every field of the object, in its
     * own transaction. An id with no row changes nothing and raises no error.
     */
    @Override
    public void update(final DownloadInfo downloadInfo) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds all 21 placeholders and runs the UPDATE. The affected-row count it
            // returns is not passed back to the caller.
            __updateAdapterOfDownloadInfo.handle(downloadInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates each listed object's row in a single transaction, so a failure partway also rolls
     * back the earlier updates in the list. Elements are applied in list order, which matters when
     * two entries share an id: the later entry's values are the ones that remain.
     */
    @Override
    public void updateAll(final List<? extends DownloadInfo> downloadInfo) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfDownloadInfo.handleMultiple(downloadInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns every row of `requests` as new DownloadInfo objects. The SQL has no ORDER BY, so the
     * order is whatever SQLite returns. An empty table yields an empty list, not null.
     */
    @Override
    public List<DownloadInfo> get() {
        final String _sql = "SELECT * FROM requests";
        // Takes a pooled query with zero bind arguments. It is handed back by release() in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The thread check comes before the query. Reads are not wrapped in a transaction, so each
        // one runs as a single statement on its own.
        __db.assertNotSuspendingTransaction();
        // The false argument asks Room not to copy the cursor into memory, and null supplies no
        // cancellation signal. Rows are read straight from the open cursor in the loop below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if the result lacks a column, so a schema that drops or renames one fails
            // here rather than reading wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "_namespace");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "_url");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "_file");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "_group");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "_priority");
            final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "_headers");
            // `_written_bytes` feeds downloaded and `_total_bytes` feeds total, mirroring bind
            // positions 8 and 9 on the write side.
            final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "_written_bytes");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "_total_bytes");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
            final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "_error");
            final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "_network_type");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "_created");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "_tag");
            final int _cursorIndexOfEnqueueAction = CursorUtil.getColumnIndexOrThrow(_cursor, "_enqueue_action");
            final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "_identifier");
            final int _cursorIndexOfDownloadOnEnqueue = CursorUtil.getColumnIndexOrThrow(_cursor, "_download_on_enqueue");
            final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "_extras");
            final int _cursorIndexOfAutoRetryMaxAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_max_attempts");
            final int _cursorIndexOfAutoRetryAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_attempts");
            // Capacity is set to the row count, so the list does not grow while it fills.
            final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
            // The cursor starts before the first row, so each pass of moveToNext reads the next
            // row until it returns false. With no rows, the loop body never runs.
            while(_cursor.moveToNext()) {
                final DownloadInfo _item;
                // A fresh object per row, so the returned items share no instance with each other
                // or with objects passed to the write methods.
                _item = new DownloadInfo();
                final int _tmpId;
                // Read as an int to match setId's parameter, although the write side binds the
                // same value as a long.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpNamespace;
                _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);
                _item.setNamespace(_tmpNamespace);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final String _tmpFile;
                _tmpFile = _cursor.getString(_cursorIndexOfFile);
                _item.setFile(_tmpFile);
                final int _tmpGroup;
                _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
                _item.setGroup(_tmpGroup);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPriority);
                // The stored priority int is turned back into a value by toPriority, the
                // counterpart of priorityValue used when binding.
                _item.setPriority(__converters.toPriority(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfHeaders);
                // Text from `_headers`, which is null when the stored value was NULL, goes
                // straight to mapFromJson. What a null input becomes is up to the converter.
                _item.setHeaders(__converters.mapFromJson(_tmp_1));
                final long _tmpDownloaded;
                _tmpDownloaded = _cursor.getLong(_cursorIndexOfDownloaded);
                _item.setDownloaded(_tmpDownloaded);
                final long _tmpTotal;
                _tmpTotal = _cursor.getLong(_cursorIndexOfTotal);
                _item.setTotal(_tmpTotal);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
                final Status _tmpStatus;
                _tmpStatus = __converters.toStatus(_tmp_2);
                _item.setStatus(_tmpStatus);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfError);
                _item.setError(__converters.toFetchError(_tmp_3));
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfNetworkType);
                _item.setNetworkType(__converters.toNetworkType(_tmp_4));
                final long _tmpCreated;
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                _item.setCreated(_tmpCreated);
                final String _tmpTag;
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
                _item.setTag(_tmpTag);
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfEnqueueAction);
                _item.setEnqueueAction(__converters.toEnqueueAction(_tmp_5));
                final long _tmpIdentifier;
                _tmpIdentifier = _cursor.getLong(_cursorIndexOfIdentifier);
                _item.setIdentifier(_tmpIdentifier);
                final boolean _tmpDownloadOnEnqueue;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                // Nonzero means true: a stored 1 reads as true and 0 as false. Any other number,
                // such as 2, would also read as true.
                _tmpDownloadOnEnqueue = _tmp_6 != 0;
                _item.setDownloadOnEnqueue(_tmpDownloadOnEnqueue);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfExtras);
                // Extras text is decoded by extrasFromJson, the counterpart of extrasToJson on the
                // write side.
                _item.setExtras(__converters.extrasFromJson(_tmp_7));
                final int _tmpAutoRetryMaxAttempts;
                _tmpAutoRetryMaxAttempts = _cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts);
                _item.setAutoRetryMaxAttempts(_tmpAutoRetryMaxAttempts);
                final int _tmpAutoRetryAttempts;
                _tmpAutoRetryAttempts = _cursor.getInt(_cursorIndexOfAutoRetryAttempts);
                _item.setAutoRetryAttempts(_tmpAutoRetryAttempts);
                _result.add(_item);
            }
            // The list is returned only after the loop finishes. The finally block still runs
            // afterwards to close the cursor and release the query.
            return _result;
        } finally {
            // The cursor is closed and the query released on every exit, including when a column
            // lookup or a converter throws. The pooled query must not be touched after release.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the rows whose `_id` is in the given list, using one IN clause with a placeholder
     * per element. Result order follows SQLite, not the order of the ids. An id with no row is
     * simply absent, and a repeated id does not repeat its row.
     */
    @Override
    public List<DownloadInfo> getByIds(final List<Integer> id) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        // The SQL is built on every call because the number of placeholders depends on the list
        // size.
        _stringBuilder.append(" FROM requests WHERE _id IN (");
        final int _inputSize = id.size();
        // appendPlaceholders writes one ? per element, separated by commas. Example: three ids
        // give `SELECT * FROM requests WHERE _id IN (?,?,?)`. An empty list gives `IN ()`, which
        // SQLite accepts and which matches no rows, so the result is an empty list.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The bind count equals the placeholder count, and acquire sizes the pooled query's
        // argument slots from it.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Bind positions start at 1, as SQLite numbers them, and follow list order.
        int _argIndex = 1;
        for (Integer _item : id) {
            // A null element binds SQL NULL. `_id IN (NULL)` is never true, so a null id matches
            // nothing instead of throwing.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        // Runs the query outside any transaction, like the other reads.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The same twenty name lookups as in get(); each throws if its column is missing from
            // the result.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "_namespace");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "_url");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "_file");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "_group");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "_priority");
            final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "_headers");
            final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "_written_bytes");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "_total_bytes");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
            final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "_error");
            final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "_network_type");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "_created");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "_tag");
            final int _cursorIndexOfEnqueueAction = CursorUtil.getColumnIndexOrThrow(_cursor, "_enqueue_action");
            final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "_identifier");
            final int _cursorIndexOfDownloadOnEnqueue = CursorUtil.getColumnIndexOrThrow(_cursor, "_download_on_enqueue");
            final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "_extras");
            final int _cursorIndexOfAutoRetryMaxAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_max_attempts");
            final int _cursorIndexOfAutoRetryAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_attempts");
            // Each matched row becomes a new DownloadInfo, using the same column-to-setter mapping
            // as get().
            final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DownloadInfo _item_1;
                _item_1 = new DownloadInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item_1.setId(_tmpId);
                final String _tmpNamespace;
                _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);
                _item_1.setNamespace(_tmpNamespace);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item_1.setUrl(_tmpUrl);
                final String _tmpFile;
                _tmpFile = _cursor.getString(_cursorIndexOfFile);
                _item_1.setFile(_tmpFile);
                final int _tmpGroup;
                _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
                _item_1.setGroup(_tmpGroup);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPriority);
                _item_1.setPriority(__converters.toPriority(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfHeaders);
                _item_1.setHeaders(__converters.mapFromJson(_tmp_1));
                final long _tmpDownloaded;
                _tmpDownloaded = _cursor.getLong(_cursorIndexOfDownloaded);
                _item_1.setDownloaded(_tmpDownloaded);
                final long _tmpTotal;
                _tmpTotal = _cursor.getLong(_cursorIndexOfTotal);
                _item_1.setTotal(_tmpTotal);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
                final Status _tmpStatus;
                _tmpStatus = __converters.toStatus(_tmp_2);
                _item_1.setStatus(_tmpStatus);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfError);
                _item_1.setError(__converters.toFetchError(_tmp_3));
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfNetworkType);
                _item_1.setNetworkType(__converters.toNetworkType(_tmp_4));
                final long _tmpCreated;
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                _item_1.setCreated(_tmpCreated);
                final String _tmpTag;
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
                _item_1.setTag(_tmpTag);
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfEnqueueAction);
                _item_1.setEnqueueAction(__converters.toEnqueueAction(_tmp_5));
                final long _tmpIdentifier;
                _tmpIdentifier = _cursor.getLong(_cursorIndexOfIdentifier);
                _item_1.setIdentifier(_tmpIdentifier);
                final boolean _tmpDownloadOnEnqueue;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                _tmpDownloadOnEnqueue = _tmp_6 != 0;
                _item_1.setDownloadOnEnqueue(_tmpDownloadOnEnqueue);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfExtras);
                _item_1.setExtras(__converters.extrasFromJson(_tmp_7));
                final int _tmpAutoRetryMaxAttempts;
                _tmpAutoRetryMaxAttempts = _cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts);
                _item_1.setAutoRetryMaxAttempts(_tmpAutoRetryMaxAttempts);
                final int _tmpAutoRetryAttempts;
                _tmpAutoRetryAttempts = _cursor.getInt(_cursorIndexOfAutoRetryAttempts);
                _item_1.setAutoRetryAttempts(_tmpAutoRetryAttempts);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // Closing and releasing here frees the pooled query even when building the list fails
            // partway.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the rows whose status is any of the given ones. Example: two statuses put their two
     * ints into `_status IN (?,?)`. An empty list again yields `IN ()` and an empty result. The
     * SQL has no ORDER BY, so the order is not fixed.
     */
    @Override
    public List<DownloadInfo> getByStatuses(final List<? extends Status> status) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM requests WHERE _status IN (");
        final int _inputSize = status.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Unlike getByIds there is no null branch: every element goes through statusValue, and its
        // int result is bound with bindLong.
        for (Status _item : status) {
            final int _tmp;
            _tmp = __converters.statusValue(_item);
            _statement.bindLong(_argIndex, _tmp);
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "_namespace");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "_url");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "_file");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "_group");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "_priority");
            final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "_headers");
            final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "_written_bytes");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "_total_bytes");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
            final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "_error");
            final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "_network_type");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "_created");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "_tag");
            final int _cursorIndexOfEnqueueAction = CursorUtil.getColumnIndexOrThrow(_cursor, "_enqueue_action");
            final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "_identifier");
            final int _cursorIndexOfDownloadOnEnqueue = CursorUtil.getColumnIndexOrThrow(_cursor, "_download_on_enqueue");
            final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "_extras");
            final int _cursorIndexOfAutoRetryMaxAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_max_attempts");
            final int _cursorIndexOfAutoRetryAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_attempts");
            // Row decoding matches the other list queries. Only the WHERE clause differs.
            final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DownloadInfo _item_1;
                _item_1 = new DownloadInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item_1.setId(_tmpId);
                final String _tmpNamespace;
                _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);
                _item_1.setNamespace(_tmpNamespace);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item_1.setUrl(_tmpUrl);
                final String _tmpFile;
                _tmpFile = _cursor.getString(_cursorIndexOfFile);
                _item_1.setFile(_tmpFile);
                final int _tmpGroup;
                _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
                _item_1.setGroup(_tmpGroup);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPriority);
                _item_1.setPriority(__converters.toPriority(_tmp_1));
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfHeaders);
                _item_1.setHeaders(__converters.mapFromJson(_tmp_2));
                final long _tmpDownloaded;
                _tmpDownloaded = _cursor.getLong(_cursorIndexOfDownloaded);
                _item_1.setDownloaded(_tmpDownloaded);
                final long _tmpTotal;
                _tmpTotal = _cursor.getLong(_cursorIndexOfTotal);
                _item_1.setTotal(_tmpTotal);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
                final Status _tmpStatus;
                _tmpStatus = __converters.toStatus(_tmp_3);
                _item_1.setStatus(_tmpStatus);
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfError);
                _item_1.setError(__converters.toFetchError(_tmp_4));
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfNetworkType);
                _item_1.setNetworkType(__converters.toNetworkType(_tmp_5));
                final long _tmpCreated;
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                _item_1.setCreated(_tmpCreated);
                final String _tmpTag;
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
                _item_1.setTag(_tmpTag);
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfEnqueueAction);
                _item_1.setEnqueueAction(__converters.toEnqueueAction(_tmp_6));
                final long _tmpIdentifier;
                _tmpIdentifier = _cursor.getLong(_cursorIndexOfIdentifier);
                _item_1.setIdentifier(_tmpIdentifier);
                final boolean _tmpDownloadOnEnqueue;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                _tmpDownloadOnEnqueue = _tmp_7 != 0;
                _item_1.setDownloadOnEnqueue(_tmpDownloadOnEnqueue);
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfExtras);
                _item_1.setExtras(__converters.extrasFromJson(_tmp_8));
                final int _tmpAutoRetryMaxAttempts;
                _tmpAutoRetryMaxAttempts = _cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts);
                _item_1.setAutoRetryMaxAttempts(_tmpAutoRetryMaxAttempts);
                final int _tmpAutoRetryAttempts;
                _tmpAutoRetryAttempts = _cursor.getInt(_cursorIndexOfAutoRetryAttempts);
                _item_1.setAutoRetryAttempts(_tmpAutoRetryAttempts);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first row whose `_file` equals the argument, or null when none does. If several
     * rows share the path, only one is returned, and the SQL does not fix which one.
     */
    @Override
    public DownloadInfo getByFile(final String file) {
        final String _sql = "SELECT * FROM requests WHERE _file = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null path binds SQL NULL. `_file = NULL` is never true, so a null argument returns
        // null even if some rows have a NULL `_file`.
        if (file == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, file);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "_namespace");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "_url");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "_file");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "_group");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "_priority");
            final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "_headers");
            final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "_written_bytes");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "_total_bytes");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
            final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "_error");
            final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "_network_type");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "_created");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "_tag");
            final int _cursorIndexOfEnqueueAction = CursorUtil.getColumnIndexOrThrow(_cursor, "_enqueue_action");
            final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "_identifier");
            final int _cursorIndexOfDownloadOnEnqueue = CursorUtil.getColumnIndexOrThrow(_cursor, "_download_on_enqueue");
            final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "_extras");
            final int _cursorIndexOfAutoRetryMaxAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_max_attempts");
            final int _cursorIndexOfAutoRetryAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_attempts");
            final DownloadInfo _result;
            // moveToFirst returns false on an empty result, which selects the null branch.
            // Otherwise only the cursor's first row is decoded.
            if (_cursor.moveToFirst()) {
                _result = new DownloadInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpNamespace;
                _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);
                _result.setNamespace(_tmpNamespace);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _result.setUrl(_tmpUrl);
                final String _tmpFile;
                _tmpFile = _cursor.getString(_cursorIndexOfFile);
                _result.setFile(_tmpFile);
                final int _tmpGroup;
                _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
                _result.setGroup(_tmpGroup);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPriority);
                _result.setPriority(__converters.toPriority(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfHeaders);
                _result.setHeaders(__converters.mapFromJson(_tmp_1));
                final long _tmpDownloaded;
                _tmpDownloaded = _cursor.getLong(_cursorIndexOfDownloaded);
                _result.setDownloaded(_tmpDownloaded);
                final long _tmpTotal;
                _tmpTotal = _cursor.getLong(_cursorIndexOfTotal);
                _result.setTotal(_tmpTotal);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
                final Status _tmpStatus;
                _tmpStatus = __converters.toStatus(_tmp_2);
                _result.setStatus(_tmpStatus);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfError);
                _result.setError(__converters.toFetchError(_tmp_3));
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfNetworkType);
                _result.setNetworkType(__converters.toNetworkType(_tmp_4));
                final long _tmpCreated;
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                _result.setCreated(_tmpCreated);
                final String _tmpTag;
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
                _result.setTag(_tmpTag);
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfEnqueueAction);
                _result.setEnqueueAction(__converters.toEnqueueAction(_tmp_5));
                final long _tmpIdentifier;
                _tmpIdentifier = _cursor.getLong(_cursorIndexOfIdentifier);
                _result.setIdentifier(_tmpIdentifier);
                final boolean _tmpDownloadOnEnqueue;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                _tmpDownloadOnEnqueue = _tmp_6 != 0;
                _result.setDownloadOnEnqueue(_tmpDownloadOnEnqueue);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfExtras);
                _result.setExtras(__converters.extrasFromJson(_tmp_7));
                final int _tmpAutoRetryMaxAttempts;
                _tmpAutoRetryMaxAttempts = _cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts);
                _result.setAutoRetryMaxAttempts(_tmpAutoRetryMaxAttempts);
                final int _tmpAutoRetryAttempts;
                _tmpAutoRetryAttempts = _cursor.getInt(_cursorIndexOfAutoRetryAttempts);
                _result.setAutoRetryAttempts(_tmpAutoRetryAttempts);
            } else {
                // No match is reported as null rather than as an exception, so callers must check
                // the result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row whose `_group` equals the given number. A group with no rows yields an
     * empty list.
     */
    @Override
    public List<DownloadInfo> getByGroup(final int group) {
        final String _sql = "SELECT * FROM requests WHERE _group = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int group is bound with bindLong, which widens it without changing the value.
        _statement.bindLong(_argIndex, group);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "_namespace");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "_url");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "_file");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "_group");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "_priority");
            final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "_headers");
            final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "_written_bytes");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "_total_bytes");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
            final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "_error");
            final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "_network_type");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "_created");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "_tag");
            final int _cursorIndexOfEnqueueAction = CursorUtil.getColumnIndexOrThrow(_cursor, "_enqueue_action");
            final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "_identifier");
            final int _cursorIndexOfDownloadOnEnqueue = CursorUtil.getColumnIndexOrThrow(_cursor, "_download_on_enqueue");
            final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "_extras");
            final int _cursorIndexOfAutoRetryMaxAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_max_attempts");
            final int _cursorIndexOfAutoRetryAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_attempts");
            final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DownloadInfo _item;
                _item = new DownloadInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpNamespace;
                _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);
                _item.setNamespace(_tmpNamespace);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final String _tmpFile;
                _tmpFile = _cursor.getString(_cursorIndexOfFile);
                _item.setFile(_tmpFile);
                final int _tmpGroup;
                _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
                _item.setGroup(_tmpGroup);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPriority);
                _item.setPriority(__converters.toPriority(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfHeaders);
                _item.setHeaders(__converters.mapFromJson(_tmp_1));
                final long _tmpDownloaded;
                _tmpDownloaded = _cursor.getLong(_cursorIndexOfDownloaded);
                _item.setDownloaded(_tmpDownloaded);
                final long _tmpTotal;
                _tmpTotal = _cursor.getLong(_cursorIndexOfTotal);
                _item.setTotal(_tmpTotal);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
                final Status _tmpStatus;
                _tmpStatus = __converters.toStatus(_tmp_2);
                _item.setStatus(_tmpStatus);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfError);
                _item.setError(__converters.toFetchError(_tmp_3));
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfNetworkType);
                _item.setNetworkType(__converters.toNetworkType(_tmp_4));
                final long _tmpCreated;
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                _item.setCreated(_tmpCreated);
                final String _tmpTag;
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
                _item.setTag(_tmpTag);
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfEnqueueAction);
                _item.setEnqueueAction(__converters.toEnqueueAction(_tmp_5));
                final long _tmpIdentifier;
                _tmpIdentifier = _cursor.getLong(_cursorIndexOfIdentifier);
                _item.setIdentifier(_tmpIdentifier);
                final boolean _tmpDownloadOnEnqueue;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                _tmpDownloadOnEnqueue = _tmp_6 != 0;
                _item.setDownloadOnEnqueue(_tmpDownloadOnEnqueue);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfExtras);
                _item.setExtras(__converters.extrasFromJson(_tmp_7));
                final int _tmpAutoRetryMaxAttempts;
                _tmpAutoRetryMaxAttempts = _cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts);
                _item.setAutoRetryMaxAttempts(_tmpAutoRetryMaxAttempts);
                final int _tmpAutoRetryAttempts;
                _tmpAutoRetryAttempts = _cursor.getInt(_cursorIndexOfAutoRetryAttempts);
                _item.setAutoRetryAttempts(_tmpAutoRetryAttempts);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns rows with the given status, highest stored priority int first and, within equal
     * priority, oldest `_created` first. Example: rows (priority 1, created 5), (2, 9) and (1, 3)
     * come back as (2, 9), (1, 3), (1, 5). Only the second sort key is ascending.
     */
    @Override
    public List<DownloadInfo> getByStatusAscending(final Status status) {
        final String _sql = "SELECT * FROM requests WHERE _status = ? ORDER BY _priority DESC, _created ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp;
        // The status argument goes through statusValue, so it compares against the stored int.
        _tmp = __converters.statusValue(status);
        _statement.bindLong(_argIndex, _tmp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "_namespace");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "_url");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "_file");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "_group");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "_priority");
            final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "_headers");
            final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "_written_bytes");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "_total_bytes");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
            final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "_error");
            final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "_network_type");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "_created");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "_tag");
            final int _cursorIndexOfEnqueueAction = CursorUtil.getColumnIndexOrThrow(_cursor, "_enqueue_action");
            final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "_identifier");
            final int _cursorIndexOfDownloadOnEnqueue = CursorUtil.getColumnIndexOrThrow(_cursor, "_download_on_enqueue");
            final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "_extras");
            final int _cursorIndexOfAutoRetryMaxAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_max_attempts");
            final int _cursorIndexOfAutoRetryAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_attempts");
            // Rows are appended in cursor order, which carries the ORDER BY sequence into the
            // returned list.
            final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DownloadInfo _item;
                _item = new DownloadInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpNamespace;
                _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);
                _item.setNamespace(_tmpNamespace);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final String _tmpFile;
                _tmpFile = _cursor.getString(_cursorIndexOfFile);
                _item.setFile(_tmpFile);
                final int _tmpGroup;
                _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
                _item.setGroup(_tmpGroup);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPriority);
                _item.setPriority(__converters.toPriority(_tmp_1));
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfHeaders);
                _item.setHeaders(__converters.mapFromJson(_tmp_2));
                final long _tmpDownloaded;
                _tmpDownloaded = _cursor.getLong(_cursorIndexOfDownloaded);
                _item.setDownloaded(_tmpDownloaded);
                final long _tmpTotal;
                _tmpTotal = _cursor.getLong(_cursorIndexOfTotal);
                _item.setTotal(_tmpTotal);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
                final Status _tmpStatus;
                _tmpStatus = __converters.toStatus(_tmp_3);
                _item.setStatus(_tmpStatus);
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfError);
                _item.setError(__converters.toFetchError(_tmp_4));
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfNetworkType);
                _item.setNetworkType(__converters.toNetworkType(_tmp_5));
                final long _tmpCreated;
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                _item.setCreated(_tmpCreated);
                final String _tmpTag;
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
                _item.setTag(_tmpTag);
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfEnqueueAction);
                _item.setEnqueueAction(__converters.toEnqueueAction(_tmp_6));
                final long _tmpIdentifier;
                _tmpIdentifier = _cursor.getLong(_cursorIndexOfIdentifier);
                _item.setIdentifier(_tmpIdentifier);
                final boolean _tmpDownloadOnEnqueue;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                _tmpDownloadOnEnqueue = _tmp_7 != 0;
                _item.setDownloadOnEnqueue(_tmpDownloadOnEnqueue);
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfExtras);
                _item.setExtras(__converters.extrasFromJson(_tmp_8));
                final int _tmpAutoRetryMaxAttempts;
                _tmpAutoRetryMaxAttempts = _cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts);
                _item.setAutoRetryMaxAttempts(_tmpAutoRetryMaxAttempts);
                final int _tmpAutoRetryAttempts;
                _tmpAutoRetryAttempts = _cursor.getInt(_cursorIndexOfAutoRetryAttempts);
                _item.setAutoRetryAttempts(_tmpAutoRetryAttempts);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same filter and primary sort as getByStatusAscending, but rows with equal priority put the
     * newest `_created` first. With the same example rows, the result is (2, 9), (1, 5), (1, 3).
     */
    @Override
    public List<DownloadInfo> getByStatusDescending(final Status status) {
        // Only the `_created` direction differs from the ascending query. Rows equal in both keys
        // come back in an order SQLite picks.
        final String _sql = "SELECT * FROM requests WHERE _status = ? ORDER BY _priority DESC, _created DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp;
        _tmp = __converters.statusValue(status);
        _statement.bindLong(_argIndex, _tmp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "_namespace");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "_url");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "_file");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "_group");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "_priority");
            final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "_headers");
            final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "_written_bytes");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "_total_bytes");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
            final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "_error");
            final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "_network_type");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "_created");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "_tag");
            final int _cursorIndexOfEnqueueAction = CursorUtil.getColumnIndexOrThrow(_cursor, "_enqueue_action");
            final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "_identifier");
            final int _cursorIndexOfDownloadOnEnqueue = CursorUtil.getColumnIndexOrThrow(_cursor, "_download_on_enqueue");
            final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "_extras");
            final int _cursorIndexOfAutoRetryMaxAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_max_attempts");
            final int _cursorIndexOfAutoRetryAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_attempts");
            // The list is sized from the cursor count before filling, as in the other list
            // queries.
            final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DownloadInfo _item;
                _item = new DownloadInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpNamespace;
                _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);
                _item.setNamespace(_tmpNamespace);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final String _tmpFile;
                _tmpFile = _cursor.getString(_cursorIndexOfFile);
                _item.setFile(_tmpFile);
                final int _tmpGroup;
                _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
                _item.setGroup(_tmpGroup);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPriority);
                _item.setPriority(__converters.toPriority(_tmp_1));
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfHeaders);
                _item.setHeaders(__converters.mapFromJson(_tmp_2));
                final long _tmpDownloaded;
                _tmpDownloaded = _cursor.getLong(_cursorIndexOfDownloaded);
                _item.setDownloaded(_tmpDownloaded);
                final long _tmpTotal;
                _tmpTotal = _cursor.getLong(_cursorIndexOfTotal);
                _item.setTotal(_tmpTotal);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
                final Status _tmpStatus;
                _tmpStatus = __converters.toStatus(_tmp_3);
                _item.setStatus(_tmpStatus);
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfError);
                _item.setError(__converters.toFetchError(_tmp_4));
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfNetworkType);
                _item.setNetworkType(__converters.toNetworkType(_tmp_5));
                final long _tmpCreated;
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                _item.setCreated(_tmpCreated);
                final String _tmpTag;
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
                _item.setTag(_tmpTag);
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfEnqueueAction);
                _item.setEnqueueAction(__converters.toEnqueueAction(_tmp_6));
                final long _tmpIdentifier;
                _tmpIdentifier = _cursor.getLong(_cursorIndexOfIdentifier);
                _item.setIdentifier(_tmpIdentifier);
                final boolean _tmpDownloadOnEnqueue;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                _tmpDownloadOnEnqueue = _tmp_7 != 0;
                _item.setDownloadOnEnqueue(_tmpDownloadOnEnqueue);
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfExtras);
                _item.setExtras(__converters.extrasFromJson(_tmp_8));
                final int _tmpAutoRetryMaxAttempts;
                _tmpAutoRetryMaxAttempts = _cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts);
                _item.setAutoRetryMaxAttempts(_tmpAutoRetryMaxAttempts);
                final int _tmpAutoRetryAttempts;
                _tmpAutoRetryAttempts = _cursor.getInt(_cursorIndexOfAutoRetryAttempts);
                _item.setAutoRetryAttempts(_tmpAutoRetryAttempts);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cleanup matches every other read: the cursor is closed first, then the pooled query
            // is released for reuse.
            _cursor.close();
            _statement.release();
        }
    }
}
