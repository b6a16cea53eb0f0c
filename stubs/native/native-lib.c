/*
 * Stand-in for libnative-lib, the app's native audio engine (on a phone it is built with the NDK
 * on Oboe). It is not in the sources, and this machine has no NDK and no audio device. The
 * sixteen sample slots are kept for real: loadAsset reads a 16-bit PCM WAV asset through the
 * AssetManager it is given, and playSoundWithVolume, instead of sounding a slot, reports it in one
 * line on Java's System.out. Built by build.sh; the bank screens load it with System.loadLibrary.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define SLOTS 16

typedef struct {
    char name[128];
    short *samples;
    long frames;
} Slot;

static Slot slots[SLOTS];
static int ready;

static void release_slots(void) {
    for (int i = 0; i < SLOTS; i++) {
        free(slots[i].samples);
    }
    memset(slots, 0, sizeof slots);
}

static void init_oboe(void) {
    release_slots();
    ready = 1;
}

static void release_oboe(void) {
    release_slots();
    ready = 0;
}

static unsigned int le(const unsigned char *p, int bytes) {
    unsigned int v = 0;
    for (int i = bytes - 1; i >= 0; i--) {
        v = (v << 8) | p[i];
    }
    return v;
}

/* Reads the whole asset through AssetManager.open and InputStream.read; NULL if it can't. */
static unsigned char *read_asset(JNIEnv *env, jobject mngr, jstring name, long *size) {
    jclass am = (*env)->GetObjectClass(env, mngr);
    jmethodID open = (*env)->GetMethodID(env, am, "open", "(Ljava/lang/String;)Ljava/io/InputStream;");
    jobject in = (*env)->CallObjectMethod(env, mngr, open, name);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    jclass is = (*env)->GetObjectClass(env, in);
    jmethodID read = (*env)->GetMethodID(env, is, "read", "([B)I");
    jmethodID close = (*env)->GetMethodID(env, is, "close", "()V");
    jbyteArray chunk = (*env)->NewByteArray(env, 8192);
    unsigned char *data = NULL;
    long length = 0;
    for (;;) {
        jint n = (*env)->CallIntMethod(env, in, read, chunk);
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionClear(env);
            free(data);
            data = NULL;
            break;
        }
        if (n < 0) {
            break;
        }
        data = realloc(data, length + n + 1);
        (*env)->GetByteArrayRegion(env, chunk, 0, n, (jbyte *) data + length);
        length += n;
    }
    (*env)->CallVoidMethod(env, in, close);
    (*env)->ExceptionClear(env);
    *size = length;
    return data;
}

/* Takes the samples of a RIFF/WAVE file with 16-bit PCM data; 0 if the file is not one. */
static int parse_wav(const unsigned char *d, long size, Slot *slot) {
    if (size < 12 || memcmp(d, "RIFF", 4) != 0 || memcmp(d + 8, "WAVE", 4) != 0) {
        return 0;
    }
    int channels = 0;
    for (long at = 12; at + 8 <= size;) {
        long length = le(d + at + 4, 4);
        const unsigned char *body = d + at + 8;
        if (length > size - at - 8) {
            return 0;
        }
        if (memcmp(d + at, "fmt ", 4) == 0 && length >= 16) {
            if (le(body, 2) != 1 || le(body + 14, 2) != 16) {
                return 0;
            }
            channels = le(body + 2, 2);
        } else if (memcmp(d + at, "data", 4) == 0 && channels > 0) {
            slot->samples = malloc(length + 1);
            memcpy(slot->samples, body, length);
            slot->frames = length / (2 * channels);
            return 1;
        }
        at += 8 + length + (length & 1);
    }
    return 0;
}

static void load_asset(JNIEnv *env, jobject mngr, jstring name, jint index) {
    const char *file = (*env)->GetStringUTFChars(env, name, NULL);
    if (index < 0 || index >= SLOTS) {
        fprintf(stderr, "native-lib: slot %d out of range for %s\n", index, file);
    } else {
        long size = 0;
        unsigned char *data = read_asset(env, mngr, name, &size);
        Slot *slot = &slots[index];
        free(slot->samples);
        memset(slot, 0, sizeof *slot);
        if (data == NULL) {
            fprintf(stderr, "native-lib: asset %s not found\n", file);
        } else if (!parse_wav(data, size, slot)) {
            fprintf(stderr, "native-lib: asset %s is not a 16-bit PCM WAV file\n", file);
        } else {
            snprintf(slot->name, sizeof slot->name, "%s", file);
        }
        free(data);
    }
    (*env)->ReleaseStringUTFChars(env, name, file);
}

/* Prints through System.out, so that surefire's channel and the tests both see the line. */
static void play(JNIEnv *env, jint index, jfloat volume) {
    if (!ready || index < 0 || index >= SLOTS || slots[index].samples == NULL) {
        return;
    }
    char line[256];
    snprintf(line, sizeof line, "native-lib: play slot %d %s gain %.2f frames %ld",
             index, slots[index].name, volume, slots[index].frames);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
    jobject out = (*env)->GetStaticObjectField(env, system, outField);
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

#define NATIVES(CLASS)                                                                              \
    JNIEXPORT void JNICALL Java_com_lannorel_percusioncumbiatropical_##CLASS##_initOboe(           \
            JNIEnv *env, jclass c) { init_oboe(); }                                                 \
    JNIEXPORT void JNICALL Java_com_lannorel_percusioncumbiatropical_##CLASS##_loadAsset(          \
            JNIEnv *env, jclass c, jobject m, jstring n, jint i) { load_asset(env, m, n, i); }      \
    JNIEXPORT void JNICALL Java_com_lannorel_percusioncumbiatropical_##CLASS##_playSoundWithVolume( \
            JNIEnv *env, jclass c, jint i, jfloat v) { play(env, i, v); }                           \
    JNIEXPORT void JNICALL Java_com_lannorel_percusioncumbiatropical_##CLASS##_nativeReleaseOboe(  \
            JNIEnv *env, jclass c) { release_oboe(); }

NATIVES(percusioncumbia1)
NATIVES(percusioncumbia2)
NATIVES(percusioncumbia4)
NATIVES(percusioncumbia5)
NATIVES(percusioncumbia6)
