package com.jetbrains.libraries.ex.kotlin.nio.file

import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption

/**
 * Atomically move a (temporary) infile to a final (destination) outfile, replacing an existing one.
 * If the atomic move fails, a plain non-atomic move (still replacing an existing file) is tried instead.
 *
 * @receiver infile the temporary file to move
 * @param target the destination file to move to.
 */
fun Path.atomicMoveTo(target: Path) {
    // ATOMIC_MOVE fails when the move cannot happen in one step, for example across file stores.
    try { // Prefer atomic moves
        Files.move(this, target, StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING)
    } catch (t: Throwable) { // ... fall back to non-atomic moves if any of that goes wrong.
        try { // replace;
            Files.move(
                this, target, StandardCopyOption.REPLACE_EXISTING
            )
        } catch (t2: Throwable) { // report both failures
            // The atomic failure stays the thrown one; the fallback's failure is attached as
            // suppressed.
            t.addSuppressed(t2)
            throw t
        }
    }
}
