// Stand-in for the kotlin-stdlib multifile-facade part (FilesKt__...) that filenames.FileNameUtils extends; no members are used.
package logging

open class Logger
