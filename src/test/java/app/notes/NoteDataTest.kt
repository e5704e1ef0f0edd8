package app.notes

import app.hilt.context.ApplicationComponent
import app.hilt.context.ViewModelFactory
import app.notes.usecase.UseCaseWrapper
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.runBlocking
import notes.model.Alarm
import notes.model.AudioFileEntity
import notes.model.ChecklistItem
import notes.model.NoteCategories
import notes.model.NoteImage
import notes.model.NoteRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import srk.apps.llc.newnotepad.presentation.viewmodels.NoteVM
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The data layer as the app's Hilt component builds it: NotepadDB, the DAO, the use cases, NoteVM. */
@RunWith(RobolectricTestRunner::class)
class NoteDataTest {
    private lateinit var vm: NoteVM
    private lateinit var useCases: UseCaseWrapper

    @Before
    fun setUp() {
        val component = ApplicationComponent(ApplicationContextModule(RuntimeEnvironment.getApplication()))
        vm = ViewModelFactory(component, 2).get() as NoteVM
        useCases = component.useCasesProvider.get() as UseCaseWrapper
    }

    private fun insert(note: NoteRecord, checklist: ArrayList<ChecklistItem>? = null, images: ArrayList<NoteImage>? = null,
                       audios: ArrayList<AudioFileEntity>? = null, alarm: Alarm? = null): Long {
        val latch = CountDownLatch(1)
        var id = -1L
        vm.insertNote(note, images, audios, checklist, alarm) { id = it; latch.countDown() }
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        return id
    }

    /** Waits for NoteVM's background writes by reading until the condition holds. */
    private fun <T> eventually(read: suspend () -> T, done: (T) -> Boolean): T = runBlocking {
        var value = read()
        repeat(100) { if (done(value)) return@runBlocking value; Thread.sleep(50); value = read() }
        value
    }

    @Test
    fun noteIsSavedAndReadBackWithItsAttachments() {
        val id = insert(
            NoteRecord(title = "Groceries", note = "<p>milk</p>", checklistFlag = true, imageFlag = true, audioFlag = true, alarmFlag = true),
            arrayListOf(ChecklistItem("eggs", false), ChecklistItem("bread", true)),
            arrayListOf(NoteImage("/data/img1.png")),
            arrayListOf(AudioFileEntity(audioUri = "/data/rec1.m4a")),
            Alarm(isEnabled = true, label = "shop", timeMillis = 1234L, isActive = true, isWeekly = true)
        )
        val second = insert(NoteRecord(title = "Second"))
        assertTrue("each new note gets its own row", second != id)

        runBlocking {
            val note = useCases.getNoteById(id).first()!!
            assertEquals("Groceries", note.title)
            assertEquals("<p>milk</p>", note.note)
            assertEquals(listOf("eggs" to false, "bread" to true), useCases.getCheckList(id).first().map { it.listItem to it.checked })
            assertEquals(listOf("/data/img1.png"), useCases.getImages(id).first().map { it.imagePath })
            assertEquals(listOf("/data/rec1.m4a"), useCases.getAudios(id).first().map { it.audioUri })
            val alarm = withContext(Dispatchers.IO) { useCases.getAlarm(id) }!!
            assertEquals(1234L, alarm.timeMillis)
            assertTrue(alarm.isActive && alarm.isWeekly && !alarm.isRepeating)
            assertEquals(2, useCases.getNotes().first().size)
        }

        vm.removeNote(id)
        eventually({ useCases.getNoteById(id).first() }) { it == null }
        runBlocking {
            assertEquals(null, useCases.getNoteById(id).first())
            assertTrue(useCases.getCheckList(id).first().isEmpty())
            assertTrue(useCases.getImages(id).first().isEmpty())
        }
    }

    @Test
    fun flagsMoveNotesBetweenLists() {
        val id = insert(NoteRecord(title = "flagged"))
        vm.setNoteFavorite(id, true)
        vm.setNoteLocked(id, true)
        vm.setNotePinned(id, true)
        val note = eventually({ useCases.getNoteById(id).first()!! }) { it.favFlag && it.isLocked && it.pinned }
        assertTrue(note.favFlag && note.isLocked && note.pinned && !note.isArchived)
        assertEquals(listOf(id), eventually({ useCases.getFavNotes().first().map { it.id } }) { it.isNotEmpty() })

        vm.setArchived(id, true)
        assertEquals(listOf(id), eventually({ useCases.getArchivedNotes().first().map { it.id } }) { it.isNotEmpty() })
        runBlocking {
            assertTrue("an archived note leaves favourites and the active list",
                useCases.getFavNotes().first().isEmpty() && useCases.getNotes().first().isEmpty())
        }

        vm.setTrashed(id, true)
        assertEquals(listOf(id), eventually({ useCases.getTrashNotes().first().map { it.id } }) { it.isNotEmpty() })
        runBlocking { assertTrue(useCases.getArchivedNotes().first().isEmpty()) }
    }

    @Test
    fun categoriesKeepTheirCountsAndRenameOrDeleteTheirNotes() {
        vm.saveCategory(NoteCategories(0, "Work", 0))
        val work = eventually({ useCases.getAllCategories().first() }) { it.any { c -> c.noteCategory == "Work" } }
            .first { it.noteCategory == "Work" }
        val id = insert(NoteRecord(title = "report", category = "Work"))
        // NoteVM's writes run unordered on the IO pool, so the counts are written here in turn
        // through the same use cases.
        suspend fun size() = useCases.getAllCategories().first().first { it.noteCategory == "Work" }.categorySize
        runBlocking(Dispatchers.IO) {
            useCases.incrementCategorySize("Work")
            useCases.incrementCategorySize("Work")
            useCases.decrementCategorySize("Work")
            assertEquals(1, size())
            repeat(3) { useCases.decrementCategorySize("Work") }
            assertEquals("a count never goes below zero", 0, size())
        }

        vm.renameCategory(work.id, "Work", "Office")
        assertEquals("Office", eventually({ useCases.getNoteById(id).first()!!.category }) { it == "Office" })
        vm.deleteCategory(work.id, "Office")
        assertEquals("All Notes", eventually({ useCases.getNoteById(id).first()!!.category }) { it == "All Notes" })
        runBlocking { assertTrue(useCases.getAllCategories().first().none { it.id == work.id }) }
    }
}
