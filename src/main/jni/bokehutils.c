/* Image measures for bokeh (net.velridor.bokeh.CUtils). */
#include "pixels.h"

/* The image's mean brightness less the middle, 128: above 0 for a bright photo. */
JNIEXPORT jint JNICALL Java_net_velridor_bokeh_CUtils_brightness(JNIEnv *env, jclass c, jintArray in, jint w, jint h) {
    int n = w * h;
    jint *p = get(env, in, n);
    long long sum = 0;
    for (int i = 0; i < n; i++) sum += luma(p[i]);
    free(p);
    return n == 0 ? 0 : (jint) (sum / n - 128);
}
