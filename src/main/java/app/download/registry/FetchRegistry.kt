/*
 * Keeps one set of shared download components for each namespace, guarded by a single lock. The
 * first acquire for a namespace builds the handler wrapper, database wrapper, providers and
 * coordinators and stores them in a Holder. Later calls reuse those parts and only build a new
 * FetchComponents around them. Each FetchComponents then builds its own network provider, download
 * manager, priority processor and fetch handler from the shared parts. release calls b() on the
 * namespace's handler wrapper and tears everything down only once j() returns 0.
 */
package app.download.registry

import android.os.Handler
import android.os.Looper
import app.download.storage.DownloadFileStorage
import app.download.storage.DownloadStorageUtils
import app.fetch.db.DownloadDatabaseManager
import app.fetch.db.SynchronizedDownloadDatabase
import app.fetch.helper.DownloadStoreProvider
import app.fetch.helper.PriorityListProcessor
import app.fetch.manager.DownloadManager
import app.fetch.manager.DownloadManagerCoordinator
import app.fetch.manager.DownloadManagerImpl
import app.fetch.provider.DownloadProvider
import app.fetch.provider.GroupInfoProvider
import app.fetch.provider.NetworkInfoProvider
import app.fetch.support.FetchConfig
import app.fetch.switchmap.DownloadMapper
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.database.DownloadDatabase
import com.tonyodev.fetch2.database.DownloadInfo
import com.tonyodev.fetch2.database.FetchDatabaseManagerImpl
import com.tonyodev.fetch2.fetch.ListenerCoordinator
import com.tonyodev.fetch2.helper.PriorityListProcessorImpl
import com.tonyodev.fetch2core.HandlerWrapper

object FetchRegistry {

    /**
     * Guards holders and the whole body of acquire and release, so building, reusing and tearing
     * down a namespace never interleave.
     */
    private val lock = Any()
    /**
     * Main-looper handler passed as uiHandler to every namespace and every FetchComponents.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Keyed by namespace; an entry exists from the first acquire of a namespace until release
     * tears it down.
     */
    private val holders = mutableMapOf<String, Holder>()

    fun acquire(config: FetchConfig): FetchComponents = synchronized(lock) {
        val existing = holders[config.namespace]
        // For a known namespace the new config is used only as request. Its backgroundHandler and
        // fetchDatabaseManager are not used, because the shared parts were built from the first
        // config.
        val out = if (existing != null) {
            FetchComponents(
                request = config,
                handlerWrapper = existing.handlerWrapper,
                databaseWrapper = existing.fetchDatabaseManagerWrapper,
                downloadProvider = existing.downloadProvider,
                groupInfoProvider = existing.groupInfoProvider,
                uiHandler = existing.uiHandler,
                downloadManagerCoordinator = existing.downloadManagerCoordinator,
                listenerCoordinator = existing.listenerCoordinator,
            )
        } else {
            val handlerWrapper = HandlerWrapper(config.namespace, config.backgroundHandler)
            // Reaches the database layer only when the config supplies no fetchDatabaseManager; a
            // supplied manager is used as is.
            val dbLock = LockedFlag(namespace = config.namespace)

            val fetchDatabaseManager = config.fetchDatabaseManager ?: FetchDatabaseManagerImpl(
                config.appContext,
                config.namespace,
                config.logger,
                DownloadDatabase.j.a(),
                dbLock,
                config.fileExistChecksEnabled,
                DownloadFileStorage(
                    context = config.appContext,
                    currentStorage = DownloadStorageUtils.storageFor(context = config.appContext),
                ),
            )

            // One synchronized wrapper per namespace; every later FetchComponents for this
            // namespace shares it and the listeners registered on it.
            val dbWrapper = SynchronizedDownloadDatabase(fetchDatabaseManager)
            val downloadProvider = DownloadProvider(databaseWrapper = dbWrapper)
            val coordinator = DownloadManagerCoordinator(namespace = config.namespace)
            val groupProvider = GroupInfoProvider(namespace = config.namespace, downloadProvider = downloadProvider)
            val listenerCoordinator = ListenerCoordinator(
                config.namespace,
                groupProvider,
                downloadProvider,
                mainHandler,
            )

            val c = FetchComponents(
                request = config,
                handlerWrapper = handlerWrapper,
                databaseWrapper = dbWrapper,
                downloadProvider = downloadProvider,
                groupInfoProvider = groupProvider,
                uiHandler = mainHandler,
                downloadManagerCoordinator = coordinator,
                listenerCoordinator = listenerCoordinator,
            )

            // The Holder stores the network provider of this first FetchComponents, so release
            // unregisters listeners on that instance only.
            holders[config.namespace] = Holder(
                handlerWrapper = handlerWrapper,
                fetchDatabaseManagerWrapper = dbWrapper,
                downloadProvider = downloadProvider,
                groupInfoProvider = groupProvider,
                uiHandler = mainHandler,
                downloadManagerCoordinator = coordinator,
                listenerCoordinator = listenerCoordinator,
                networkInfoProvider = c.networkInfoProvider,
            )

            c
        }

        // Runs for both new and reused namespaces, while the lock is still held and before the
        // components are returned.
        out.handlerWrapper.f()
        out
    }

    fun release(namespace: String): Unit = synchronized(lock) {
        // An unknown namespace is a no-op.
        val holder = holders[namespace] ?: return@synchronized
        holder.handlerWrapper.b()
        // Teardown continues only when j() returns 0 after b(); otherwise the namespace and all
        // its parts stay registered.
        if (holder.handlerWrapper.j() != 0) return@synchronized

        // The entry is removed last, so the next acquire for this namespace builds a fresh set
        // instead of reusing closed parts.
        holder.handlerWrapper.a()
        holder.listenerCoordinator.l()
        holder.groupInfoProvider.clear()
        holder.fetchDatabaseManagerWrapper.close()
        holder.downloadManagerCoordinator.clearAll()
        holder.networkInfoProvider.unregisterAllListeners()
        holders.remove(namespace)
    }

    /**
     * Holds what release needs to tear a namespace down; acquire also copies these parts into each
     * new FetchComponents.
     */
    data class Holder(
        val handlerWrapper: HandlerWrapper,
        val fetchDatabaseManagerWrapper: SynchronizedDownloadDatabase,
        val downloadProvider: DownloadProvider,
        val groupInfoProvider: GroupInfoProvider,
        val uiHandler: Handler,
        val downloadManagerCoordinator: DownloadManagerCoordinator,
        val listenerCoordinator: ListenerCoordinator,
        val networkInfoProvider: NetworkInfoProvider,
    )

    /**
     * Bundle returned by each acquire. The property initializers below run in declaration order,
     * so each property is built only from the ones declared above it; fetchHandler comes last
     * because it needs the download manager and the processor.
     */
    class FetchComponents(
        val request: FetchConfig,
        val handlerWrapper: HandlerWrapper,
        val databaseWrapper: SynchronizedDownloadDatabase,
        val downloadProvider: DownloadProvider,
        val groupInfoProvider: GroupInfoProvider,
        val uiHandler: Handler,
        downloadManagerCoordinator: DownloadManagerCoordinator,
        val listenerCoordinator: ListenerCoordinator,
    ) {
        /**
         * Wraps the namespace's shared database wrapper and is handed only to the download
         * manager.
         */
        private val downloadStoreProvider = DownloadStoreProvider(
            fetchDatabaseManagerWrapper = databaseWrapper,
        )

        /**
         * A new instance is created for every FetchComponents; only the one from a namespace's
         * first acquire is kept in the Holder.
         */
        val networkInfoProvider = NetworkInfoProvider(
            context = request.appContext,
            internetCheckUrl = request.internetCheckUrl,
        )

        val downloadManager: DownloadManager = DownloadManagerImpl(
            httpDownloader = request.httpDownloader,
            concurrentLimit = request.concurrentLimit,
            progressReportingIntervalMillis = request.progressReportingIntervalMillis,
            logger = request.logger,
            networkInfoProvider = networkInfoProvider,
            retryOnNetworkGain = request.retryOnNetworkGain,
            downloadStoreProvider = downloadStoreProvider,
            downloadManagerCoordinator = downloadManagerCoordinator,
            listenerCoordinator = listenerCoordinator,
            fileServerDownloader = request.fileServerDownloader,
            hashCheckingEnabled = request.hashCheckingEnabled,
            storageResolver = request.storageResolver,
            context = request.appContext,
            namespace = request.namespace,
            groupInfoProvider = groupInfoProvider,
            maxAutoRetryAttempts = request.maxAutoRetryAttempts,
            preAllocateFileOnCreation = request.preAllocateFileOnCreation,
        )

        /**
         * also applies the config's globalNetworkType right after construction, before
         * fetchHandler receives this processor.
         */
        val priorityListProcessor: PriorityListProcessor<Download> = PriorityListProcessorImpl(
            handlerWrapper,
            downloadProvider,
            downloadManager,
            networkInfoProvider,
            request.logger,
            listenerCoordinator,
            request.concurrentLimit,
            request.appContext,
            request.namespace,
            request.prioritySort,
        ).also { it.setGlobalNetworkType(request.globalNetworkType) }

        val fetchHandler: FetchHandler = FetchHandlerImpl(
            namespace = request.namespace,
            fetchDatabaseManagerWrapper = databaseWrapper,
            downloadManager = downloadManager,
            priorityListProcessor = priorityListProcessor,
            logger = request.logger,
            autoStart = request.autoStart,
            httpDownloader = request.httpDownloader,
            fileServerDownloader = request.fileServerDownloader,
            listenerCoordinator = listenerCoordinator,
            uiHandler = uiHandler,
            storageResolver = request.storageResolver,
            fetchNotificationManager = request.fetchNotificationManager,
            groupInfoProvider = groupInfoProvider,
            prioritySort = request.prioritySort,
            createFileOnEnqueue = request.createFileOnEnqueue,
        )

        init {
            // Registered on the shared database wrapper when this FetchComponents is built. On
            // each change the download is mapped to a request and passed through
            // storageResolver.f, and the result goes with the download id to
            // deleteAllInFolderForId.
            databaseWrapper.addListener(object : DownloadDatabaseManager.Listener<DownloadInfo> {
                override fun onChange(data: DownloadInfo) {
                    val mapped = request.storageResolver.f(DownloadMapper.toRequest(data))
                    DownloadMapper.deleteAllInFolderForId(data.id, mapped)
                }
            })
        }
    }
}
