/* Stand-in for the native library xeon_bsdiff, which can't be had here: BsDiffTool.patch hands
 * the work on to Debian's bspatch and returns its exit status. */
#include <jni.h>
#include <spawn.h>
#include <sys/wait.h>

extern char **environ;

JNIEXPORT jint JNICALL Java_com_yzq_bsdiff_BsDiffTool_patch(JNIEnv *env, jobject self, jstring oldFilePath, jstring newFilePath, jstring patchFilePath) {
    jstring paths[] = {oldFilePath, newFilePath, patchFilePath};
    char *argv[5] = {"bspatch"};
    for (int i = 0; i < 3; i++) {
        argv[i + 1] = (char *) (*env)->GetStringUTFChars(env, paths[i], 0);
    }
    pid_t pid;
    int status = -1;
    if (posix_spawnp(&pid, "bspatch", 0, 0, argv, environ) == 0) {
        waitpid(pid, &status, 0);
    }
    for (int i = 0; i < 3; i++) {
        (*env)->ReleaseStringUTFChars(env, paths[i], argv[i + 1]);
    }
    return WIFEXITED(status) ? WEXITSTATUS(status) : -1;
}
