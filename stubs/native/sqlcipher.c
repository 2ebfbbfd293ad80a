/* Stand-in for SQLCipher's native library: an empty shared object, so that
   System.loadLibrary("sqlcipher") succeeds. The Java stand-in hands on to Android's SQLite. */
