/*
 * Stand-in for LibreTorrent's TorrentMetaInfo (LibreTorrent is not served): the metadata of a
 * torrent read from the bytes of a .torrent file (BitTorrent v1, bencoded): name, info hash (SHA-1 of
 * the bencoded info dictionary), total size and the list of files. Nothing here touches the network.
 */
package org.proninyaroslav.libretorrent.core.model.data.metainfo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TorrentMetaInfo {

    public String torrentName;
    /** Lower-case hex info hash. */
    public String sha1Hash;
    public long torrentSize;
    public int fileCount;
    public ArrayList<BencodeFileItem> fileList = new ArrayList<>();

    /** Reads a .torrent file; throws IOException when it is not one. */
    @SuppressWarnings("unchecked")
    public TorrentMetaInfo(byte[] data) throws IOException {
        Reader reader = new Reader(data);
        Object root = reader.value();
        if (!(root instanceof Map) || reader.infoStart < 0) {
            throw new IOException("not a torrent file");
        }
        Map<String, Object> info = (Map<String, Object>) ((Map<String, Object>) root).get("info");
        torrentName = text(info.get("name"));
        if (torrentName == null || torrentName.isEmpty()) throw new IOException("the torrent has no name");
        sha1Hash = sha1Hex(data, reader.infoStart, reader.infoEnd);

        Object files = info.get("files");
        if (files instanceof List) {
            int index = 0;
            for (Object entry : (List<Object>) files) {
                if (!(entry instanceof Map)) throw new IOException("bad file entry");
                Map<String, Object> file = (Map<String, Object>) entry;
                Object length = file.get("length");
                Object path = file.get("path");
                if (!(length instanceof Long) || !(path instanceof List) || ((List<Object>) path).isEmpty()) {
                    throw new IOException("bad file entry");
                }
                StringBuilder joined = new StringBuilder(torrentName);
                for (Object part : (List<Object>) path) {
                    String name = text(part);
                    if (name == null || name.isEmpty() || name.equals("..") || name.contains("/")) {
                        throw new IOException("bad file path");
                    }
                    joined.append('/').append(name);
                }
                fileList.add(new BencodeFileItem(joined.toString(), index++, (Long) length));
                torrentSize += (Long) length;
            }
        } else if (info.get("length") instanceof Long) {
            long length = (Long) info.get("length");
            fileList.add(new BencodeFileItem(torrentName, 0, length));
            torrentSize = length;
        } else {
            throw new IOException("the torrent lists no files");
        }
        fileCount = fileList.size();
    }

    private static String text(Object value) {
        return value instanceof byte[] ? new String((byte[]) value, StandardCharsets.UTF_8) : null;
    }

    private static String sha1Hex(byte[] data, int start, int end) throws IOException {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            sha1.update(data, start, end - start);
            StringBuilder hex = new StringBuilder();
            for (byte b : sha1.digest()) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    /** Bencode reader; notes where the top-level "info" value starts and ends. */
    private static final class Reader {
        private final byte[] data;
        private int pos;
        private int depth;
        int infoStart = -1;
        int infoEnd = -1;

        Reader(byte[] data) {
            this.data = data;
        }

        Object value() throws IOException {
            if (pos >= data.length) throw new IOException("truncated torrent file");
            byte b = data[pos];
            if (b == 'i') {
                pos++;
                return Long.parseLong(until('e'));
            }
            if (b == 'l') {
                pos++;
                depth++;
                List<Object> list = new ArrayList<>();
                while (peek() != 'e') list.add(value());
                pos++;
                depth--;
                return list;
            }
            if (b == 'd') {
                pos++;
                depth++;
                Map<String, Object> map = new LinkedHashMap<>();
                while (peek() != 'e') {
                    Object key = value();
                    if (!(key instanceof byte[])) throw new IOException("bad dictionary key");
                    String name = new String((byte[]) key, StandardCharsets.UTF_8);
                    boolean isInfo = depth == 1 && name.equals("info");
                    int start = pos;
                    map.put(name, value());
                    if (isInfo) {
                        infoStart = start;
                        infoEnd = pos;
                    }
                }
                pos++;
                depth--;
                return map;
            }
            if (b >= '0' && b <= '9') {
                int length = Integer.parseInt(until(':'));
                if (length < 0 || pos + length > data.length) throw new IOException("truncated torrent file");
                byte[] bytes = new byte[length];
                System.arraycopy(data, pos, bytes, 0, length);
                pos += length;
                return bytes;
            }
            throw new IOException("not bencoded data");
        }

        private byte peek() throws IOException {
            if (pos >= data.length) throw new IOException("truncated torrent file");
            return data[pos];
        }

        private String until(char end) throws IOException {
            int start = pos;
            while (pos < data.length && data[pos] != end) pos++;
            if (pos >= data.length) throw new IOException("truncated torrent file");
            String text = new String(data, start, pos - start, StandardCharsets.US_ASCII);
            pos++;
            try {
                Long.parseLong(text);
            } catch (NumberFormatException e) {
                throw new IOException("bad number in torrent file");
            }
            return text;
        }
    }
}
