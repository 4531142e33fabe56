/* Stand-in for the native game (libcocos2dcpp): the two receivers of FenvaZo.JniHelper print what they get. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_FenvaZo_JniHelper_onLoginResultDorrevik(JNIEnv *env, jclass cls, jstring mid) {
    const char *text = (*env)->GetStringUTFChars(env, mid, NULL);
    printf("native onLoginResultDorrevik: %s\n", text);
    fflush(stdout);
    (*env)->ReleaseStringUTFChars(env, mid, text);
}

JNIEXPORT void JNICALL Java_FenvaZo_JniHelper_onBuyResult(JNIEnv *env, jclass cls, jint success) {
    printf("native onBuyResult: %d\n", success);
    fflush(stdout);
}
