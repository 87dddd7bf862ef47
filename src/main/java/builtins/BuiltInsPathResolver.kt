/*
 * Builds the names and paths of .kotlin_builtins resources for a package: the file stem is
 * default-package or a name taken from the package, and the directory is packageFqName.b() with
 * its dots replaced by slashes.
 */
package builtins

import cr.a_2

import kotlin.reflect.jvm.internal.impl.protobuf.f_2

import qq.b_2

object BuiltInsPathResolver : a_2(
    f_2.d().also { nq.b_2.a(it) },
    nq.b_2.a,
    nq.b_2.c,
    nq.b_2.b,
    nq.b_2.d,
    nq.b_2.e,
    nq.b_2.f,
    nq.b_2.g,
    nq.b_2.i,
    nq.b_2.h,
    nq.b_2.j,
    nq.b_2.k,
    nq.b_2.l
) {
    fun getMetadataFileName(packageFqName: b_2) =
        "${getPackageDirName(packageFqName)}.kotlin_builtins"

    fun getMetadataPath(packageFqName: b_2) =
        "${packageFqName.b().replace('.', '/')}/${getMetadataFileName(packageFqName)}"

    private fun getPackageDirName(packageFqName: b_2) =
        if (packageFqName.d()) {
            "default-package"
        } else {
            packageFqName.g().f()
        }
}
