/*
 * Loads one package of Kotlin built-in declarations from a serialized stream. The factory reads a
 * version header from the stream and rejects a version that fails its check. It then parses the
 * remaining bytes as a ProtoBuf package fragment and hands that fragment, with the version, to the
 * deserialized-fragment base class.
 */
package builtins

import gr.l_2

import java.io.InputStream

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragmentImpl

import qp.a_2

import qq.b_2

import tp.v_2

class BuiltInPackageFragment private constructor(
    fqName: b_2,
    storageManager: l_2,
    module: v_2,
    builtins: ProtoBuf.PackageFragment,
    version: nq.a_2,
    isBuiltInsHandler: Boolean
) : DeserializedPackageFragmentImpl(
    fqName, storageManager, module, builtins, version, null
), a_2 {

    companion object Factory {
        fun create(
            fqName: b_2,
            storageManager: l_2,
            module: v_2,
            inputStream: InputStream,
            isBuiltInsHandler: Boolean
        ): BuiltInPackageFragment {
            // Declared lateinit because it is assigned inside the use block but is still needed
            // after that block to build the fragment.
            lateinit var version: nq.a_2
            // use closes the stream both after parsing and when the version check throws.
            val proto = inputStream.use {
                // Read first from the head of the stream; parseFrom below consumes whatever
                // follows.
                version = nq.a_2.f.a(it)
                // When the check fails, the message reports both the expected and the actual
                // version.
                if (!version.h()) {
                    throw UnsupportedOperationException(
                        "Kotlin built-in definition format version is not supported: " +
                            "expected ${nq.a_2.g}, actual $version. " +
                            "Please update Kotlin"
                    )
                }
                ProtoBuf.PackageFragment.parseFrom(it, BuiltInsPathResolver.e())
            }
            return BuiltInPackageFragment(fqName, storageManager, module, proto, version, isBuiltInsHandler)
        }
    }
}
