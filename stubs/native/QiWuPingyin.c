/* Stand-in for the native pinyin library libQiWuPingyin (can't be had): texts are compared as written, not by sound. */
#include <jni.h>
#include <regex.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define FN(name) JNICALL Java_com_dravavio_phoneticize_QiWuPinYing_##name

/* A list of texts: a database, or the texts of a database that a filter found. */
typedef struct { int n; char **texts; } List;
/* A regex engine: its patterns, compiled. */
typedef struct { int n; char **patterns; regex_t *compiled; } Engine;

static char *dup_text(JNIEnv *env, jstring s) {
    if (s == NULL) return NULL;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    char *copy = strdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return copy;
}

static void list_add(List *l, char *text) {
    if (text == NULL) return;
    l->texts = realloc(l->texts, sizeof(char *) * (l->n + 1));
    l->texts[l->n++] = text;
}

static void list_clear(List *l) {
    for (int i = 0; i < l->n; i++) free(l->texts[i]);
    free(l->texts);
    l->texts = NULL;
    l->n = 0;
}

JNIEXPORT jlong FN(initPinYin)(JNIEnv *env, jobject self, jstring dictionaryDir) { return 1; }

JNIEXPORT jboolean FN(comparePinYin)(JNIEnv *env, jobject self, jstring query, jstring target, jint score) {
    if (query == NULL || target == NULL) return JNI_FALSE;
    char *a = dup_text(env, query), *b = dup_text(env, target);
    jboolean same = strcmp(a, b) == 0;
    free(a);
    free(b);
    return same;
}

JNIEXPORT jlong FN(createPinYinDataBase)(JNIEnv *env, jobject self) { return (jlong)(intptr_t)calloc(1, sizeof(List)); }

JNIEXPORT void FN(addTextToDataBase)(JNIEnv *env, jobject self, jlong db, jstring text) {
    if (db) list_add((List *)(intptr_t)db, dup_text(env, text));
}

JNIEXPORT void FN(addTextListToDataBase)(JNIEnv *env, jobject self, jlong db, jobjectArray texts) {
    if (!db || texts == NULL) return;
    for (jsize i = 0; i < (*env)->GetArrayLength(env, texts); i++)
        list_add((List *)(intptr_t)db, dup_text(env, (*env)->GetObjectArrayElement(env, texts, i)));
}

JNIEXPORT void FN(clearPinYinDataBase)(JNIEnv *env, jobject self, jlong db) { if (db) list_clear((List *)(intptr_t)db); }

JNIEXPORT void FN(releasePinYinDataBase)(JNIEnv *env, jobject self, jlong db) {
    if (db) { list_clear((List *)(intptr_t)db); free((List *)(intptr_t)db); }
}

/* The database's texts that equal the key. */
JNIEXPORT jlong FN(findPinYinFilter)(JNIEnv *env, jobject self, jlong db, jstring key, jint score) {
    List *found = calloc(1, sizeof(List));
    char *k = dup_text(env, key);
    List *l = (List *)(intptr_t)db;
    for (int i = 0; l && k && i < l->n; i++)
        if (strcmp(l->texts[i], k) == 0) list_add(found, strdup(l->texts[i]));
    free(k);
    return (jlong)(intptr_t)found;
}

JNIEXPORT jobjectArray FN(getPinYinInFilter)(JNIEnv *env, jobject self, jlong filter, jint score) {
    List *l = (List *)(intptr_t)filter;
    int n = l ? l->n : 0;
    jobjectArray out = (*env)->NewObjectArray(env, n, (*env)->FindClass(env, "java/lang/String"), NULL);
    for (int i = 0; i < n; i++) (*env)->SetObjectArrayElement(env, out, i, (*env)->NewStringUTF(env, l->texts[i]));
    return out;
}

JNIEXPORT void FN(releasePinYinFilter)(JNIEnv *env, jobject self, jlong filter) {
    if (filter) { list_clear((List *)(intptr_t)filter); free((List *)(intptr_t)filter); }
}

JNIEXPORT jstring FN(getPinYinString)(JNIEnv *env, jobject self, jstring text) { return text; }

JNIEXPORT jlong FN(createRegexEngine)(JNIEnv *env, jobject self) { return (jlong)(intptr_t)calloc(1, sizeof(Engine)); }

static void engine_clear(Engine *e) {
    for (int i = 0; i < e->n; i++) { regfree(&e->compiled[i]); free(e->patterns[i]); }
    free(e->compiled);
    free(e->patterns);
    memset(e, 0, sizeof(Engine));
}

/* Compiles the patterns (POSIX extended); one that does not compile is left out. Returns how many compiled. */
JNIEXPORT jlong FN(initRegexEngine)(JNIEnv *env, jobject self, jlong obj, jobjectArray patterns) {
    Engine *e = (Engine *)(intptr_t)obj;
    if (!e) return 0;
    engine_clear(e);
    jsize n = patterns ? (*env)->GetArrayLength(env, patterns) : 0;
    e->patterns = calloc(n + 1, sizeof(char *));
    e->compiled = calloc(n + 1, sizeof(regex_t));
    for (jsize i = 0; i < n; i++) {
        char *p = dup_text(env, (*env)->GetObjectArrayElement(env, patterns, i));
        if (p && regcomp(&e->compiled[e->n], p, REG_EXTENDED | REG_NOSUB) == 0) e->patterns[e->n++] = p;
        else free(p);
    }
    return e->n;
}

JNIEXPORT void FN(releaseRegexEngine)(JNIEnv *env, jobject self, jlong obj) {
    if (obj) { engine_clear((Engine *)(intptr_t)obj); free((Engine *)(intptr_t)obj); }
}

/* The first pattern that the text matches, or null. */
JNIEXPORT jstring FN(regexMatch)(JNIEnv *env, jobject self, jlong obj, jstring text) {
    Engine *e = (Engine *)(intptr_t)obj;
    char *t = dup_text(env, text);
    jstring found = NULL;
    for (int i = 0; e && t && !found && i < e->n; i++)
        if (regexec(&e->compiled[i], t, 0, NULL, 0) == 0) found = (*env)->NewStringUTF(env, e->patterns[i]);
    free(t);
    return found;
}
