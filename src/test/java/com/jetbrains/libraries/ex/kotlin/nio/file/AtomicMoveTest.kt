/*
 * Checks atomicMoveTo: it replaces an existing target file or an empty directory, and when both
 * attempts fail it throws the atomic error with the fallback's error attached as suppressed.
 */
package com.jetbrains.libraries.ex.kotlin.nio.file

import java.nio.file.Files
import java.nio.file.NoSuchFileException
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class AtomicMoveTest {
    private val dir = Files.createTempDirectory("move")

    @Test
    fun `replaces the target`() {
        val file = Files.writeString(dir.resolve("tmp"), "new")
        // Files.writeString returns its path, so the target already exists and holds "old" before
        // the move.
        file.atomicMoveTo(Files.writeString(dir.resolve("out"), "old"))
        assertEquals("new", Files.readString(dir.resolve("out")))
        // An atomic rename onto an empty directory fails; the plain move replaces it.
        Files.writeString(file, "b").atomicMoveTo(Files.createDirectory(dir.resolve("d")))
        assertEquals("b", Files.readString(dir.resolve("d")))
    }

    @Test
    fun `throws the atomic failure, the fallback's suppressed`() {
        // The source is missing, so both attempts fail with NoSuchFileException.
        val error = assertFailsWith<NoSuchFileException> { dir.resolve("no").atomicMoveTo(dir) }
        assertEquals(NoSuchFileException::class, error.suppressed.single()::class)
    }
}
