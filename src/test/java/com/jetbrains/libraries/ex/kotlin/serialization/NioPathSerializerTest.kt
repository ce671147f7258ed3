/*
 * Checks that NioPathSerializer writes a path as its plain string, so a path can serve as a JSON
 * object key, reads it back equal, and rejects a string that no path can hold.
 */
package com.jetbrains.libraries.ex.kotlin.serialization

import java.nio.file.InvalidPathException
import java.nio.file.Paths
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class NioPathSerializerTest {
    @Test
    fun `writes a path as its string and reads it back`() {
        val map = MapSerializer(NioPathSerializer, Int.serializer())
        val json = Json.encodeToString(map, mapOf(Paths.get("a/b") to 1))
        assertEquals("""{"a/b":1}""", json)
        assertEquals(mapOf(Paths.get("a/b") to 1), Json.decodeFromString(map, json))
    }

    @Test
    fun `an invalid path throws`() {
        // The JSON escape decodes to a NUL character, which the default file system refuses as a
        // path.
        assertFailsWith<InvalidPathException> { Json.decodeFromString(NioPathSerializer, "\"\\u0000\"") }
    }
}
