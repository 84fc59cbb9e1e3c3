/*
 * Stand-in for the app's native-lib (NativeHelper's native methods), built by the pom with gcc for
 * this machine. Each method returns a setting: the Java system property of the name below, else the
 * environment variable of that name, else null.
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
                                              "(Ljava/lang/String;)Ljava/lang/String;");
    jobject value = (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, name));
    if ((*env)->ExceptionCheck(env)) return NULL;
    if (value != NULL) return (jstring) value;
    const char *v = getenv(name);
    return v != NULL ? (*env)->NewStringUTF(env, v) : NULL;
}

#define SETTING(method, name) \
    JNIEXPORT jstring JNICALL Java_com_zenvetec_sara777news_NativeHelper_##method(JNIEnv *env, jobject self) { \
        return setting(env, name); \
    }

SETTING(getBaseUrl, "NATIVE_BASE_URL")
SETTING(getgameurl, "NATIVE_GAME_URL")
SETTING(getAddMoneyUrl, "NATIVE_ADD_MONEY_URL")
SETTING(getcharturl, "NATIVE_CHART_URL")
SETTING(getIP, "NATIVE_IP")
