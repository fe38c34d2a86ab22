/*
 * Stand-in for the maker's native extractor libextrnative.so, which cannot be had. It implements
 * the two natives of com.galvolix.fmpegmediaconverter.ffmpeg.archextractor.NativeLoader that the
 * app calls:
 *   getCPUABI()          the host's ABI name (Android spelling),
 *   extractFromAssets()  opens the asset through the AssetManager passed in and unpacks its zip
 *                        entries into the destination folder (0 on success, 2 on failure).
 * The zip is read with java.util.zip.ZipInputStream through JNI.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <sys/stat.h>
#include <sys/utsname.h>

#define NATIVE(name) Java_com_galvolix_fmpegmediaconverter_ffmpeg_archextractor_NativeLoader_##name

JNIEXPORT jstring JNICALL NATIVE(getCPUABI)(JNIEnv *env, jclass cls) {
    struct utsname u;
    const char *abi = "armeabi-v7a";
    if (uname(&u) == 0) {
        if (strcmp(u.machine, "aarch64") == 0) abi = "arm64-v8a";
        else if (strcmp(u.machine, "x86_64") == 0) abi = "x86_64";
        else if (u.machine[0] == 'i' && strstr(u.machine, "86")) abi = "x86";
    }
    return (*env)->NewStringUTF(env, abi);
}

static int failed(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return 1;
    }
    return 0;
}

JNIEXPORT jint JNICALL NATIVE(extractFromAssets)(JNIEnv *env, jclass cls, jobject mgr,
                                                 jstring asset, jstring destDir) {
    if (mgr == NULL || asset == NULL || destDir == NULL) return 2;
    jclass amClass = (*env)->GetObjectClass(env, mgr);
    jmethodID open = (*env)->GetMethodID(env, amClass, "open", "(Ljava/lang/String;)Ljava/io/InputStream;");
    jobject in = (*env)->CallObjectMethod(env, mgr, open, asset);
    if (failed(env) || in == NULL) return 2;

    jclass zipClass = (*env)->FindClass(env, "java/util/zip/ZipInputStream");
    jmethodID zipInit = (*env)->GetMethodID(env, zipClass, "<init>", "(Ljava/io/InputStream;)V");
    jmethodID nextEntry = (*env)->GetMethodID(env, zipClass, "getNextEntry", "()Ljava/util/zip/ZipEntry;");
    jmethodID read = (*env)->GetMethodID(env, zipClass, "read", "([BII)I");
    jmethodID close = (*env)->GetMethodID(env, zipClass, "close", "()V");
    jclass entryClass = (*env)->FindClass(env, "java/util/zip/ZipEntry");
    jmethodID getName = (*env)->GetMethodID(env, entryClass, "getName", "()Ljava/lang/String;");
    jmethodID isDirectory = (*env)->GetMethodID(env, entryClass, "isDirectory", "()Z");
    jobject zip = (*env)->NewObject(env, zipClass, zipInit, in);
    if (failed(env)) return 2;

    const char *dest = (*env)->GetStringUTFChars(env, destDir, NULL);
    jbyteArray buffer = (*env)->NewByteArray(env, 8192);
    jbyte bytes[8192];
    int result = 0;
    for (;;) {
        jobject entry = (*env)->CallObjectMethod(env, zip, nextEntry);
        if (failed(env)) { result = 2; break; }
        if (entry == NULL) break;
        jstring jname = (*env)->CallObjectMethod(env, entry, getName);
        const char *name = (*env)->GetStringUTFChars(env, jname, NULL);
        char path[4096];
        snprintf(path, sizeof path, "%s/%s", dest, name);
        int dir = (*env)->CallBooleanMethod(env, entry, isDirectory);
        (*env)->ReleaseStringUTFChars(env, jname, name);
        if (dir) {
            mkdir(path, 0755);
        } else {
            FILE *out = fopen(path, "wb");
            if (out == NULL) { result = 2; break; }
            jint n;
            while ((n = (*env)->CallIntMethod(env, zip, read, buffer, 0, 8192)) > 0) {
                (*env)->GetByteArrayRegion(env, buffer, 0, n, bytes);
                fwrite(bytes, 1, n, out);
            }
            fclose(out);
            if (failed(env)) { result = 2; break; }
        }
        (*env)->DeleteLocalRef(env, jname);
        (*env)->DeleteLocalRef(env, entry);
    }
    (*env)->CallVoidMethod(env, zip, close);
    failed(env);
    (*env)->ReleaseStringUTFChars(env, destDir, dest);
    return result;
}
