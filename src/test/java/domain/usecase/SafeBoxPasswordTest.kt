/*
 * Builds every ItemRepository by hand from the generated DashboardCacheImpl and
 * DashboardRepository factories over the DASH_BOARD_PREF preferences. Each new repository
 * therefore reads the same stored PIN, and the use cases are checked against what was persisted
 * rather than one object's memory. The plain Application config keeps TorrentPlayerApplication's
 * startup out of these tests. PathCheckUseCase.check creates the PIN when given one argument and
 * changes it when given the new and the old.
 */
package domain.usecase

import android.app.Application
import app.di.providers.MoshiProvider
import app.di.providers.PreferenceStore
import app.media2.TorrentFileRepositoryImpl
import app.movie.store.ItemRepository
import dashboard.cache.DashboardCacheImpl_Factory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.DashboardRepository_Factory

/**
 * The safe-box PIN: the box opens only with the stored password, and the password is changed only
 * by whoever gives the current one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SafeBoxPasswordTest {

    private fun newRepository(): ItemRepository {
        val application: Application = RuntimeEnvironment.getApplication()
        val cache = DashboardCacheImpl_Factory.newInstance(
            MoshiProvider.provideMoshi(), PreferenceStore(application, "DASH_BOARD_PREF").preferences
        )
        return DashboardRepository_Factory.newInstance(cache, TorrentFileRepositoryImpl())
    }

    @Test
    fun onlyTheStoredPinOpensTheBox() = runBlocking {
        val login = ExistsUseCase(newRepository())
        // Before any PIN exists nothing is cached, and no candidate opens the box.
        assertFalse(CacheStatusUseCase(newRepository()).isCached())
        assertFalse(login.exists("1234"))

        // Create: no old password is asked for the first one.
        assertTrue(PathCheckUseCase(newRepository()).check("1234"))

        assertTrue(CacheStatusUseCase(newRepository()).isCached())
        // Once a PIN is stored, other values are refused.
        assertFalse(login.exists("0000"))
        assertFalse(login.exists(""))
        // A new repository over the same preferences still accepts the PIN, which shows it was
        // persisted.
        assertTrue(ExistsUseCase(newRepository()).exists("1234"))
    }

    @Test
    fun changingThePinNeedsTheCurrentOne() = runBlocking {
        val change = PathCheckUseCase(newRepository())
        change.check("1234")

        // Creating again over a stored PIN, or changing it with a wrong one, is refused.
        assertFalse(change.check("5678"))
        // Change: arguments are (new, old).
        assertFalse(change.check("5678", "0000"))
        // Both refused calls left the first PIN in place.
        assertTrue(ExistsUseCase(newRepository()).exists("1234"))
        assertFalse(ExistsUseCase(newRepository()).exists("5678"))

        assertTrue(change.check("5678", "1234"))
        assertTrue(ExistsUseCase(newRepository()).exists("5678"))
        assertFalse(ExistsUseCase(newRepository()).exists("1234"))
    }
}
