/*
 * Lets kotlinx.serialization store a java.nio Path as a plain string, written with toString and
 * read back through Paths.get.
 */
package com.jetbrains.libraries.ex.kotlin.serialization

import java.nio.file.Path
import java.nio.file.Paths
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object NioPathSerializer : KSerializer<Path> {
    /**
     * Declared as a primitive STRING, so formats encode it as a bare string value.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(Path::class.java.name, PrimitiveKind.STRING)
    /**
     * Paths.get uses the default filesystem and throws InvalidPathException for strings it cannot
     * parse.
     */
    override fun deserialize(decoder: Decoder): Path = Paths.get(decoder.decodeString())
    override fun serialize(encoder: Encoder, value: Path) {
        encoder.encodeString(value.toString())
    }
}
