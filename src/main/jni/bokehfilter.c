/* The bokeh blends and blur (net.velridor.bokeh.CFilter). */
#include "pixels.h"

/* One blur pass from in to out; the two may be one array. */
JNIEXPORT void JNICALL Java_net_velridor_bokeh_CFilter_blur(JNIEnv *env, jclass c, jintArray in, jint w, jint h, jintArray out) {
    int n = w * h;
    jint *p = get(env, in, n);
    blur_pass(p, w, h);
    put(env, out, p, n);
}

static double screen_channel(int a, int b) {
    return 255 - (255.0 - a) * (255 - b) / 255;
}

static double dodge_channel(int a, int b) {
    return b >= 255 ? 255 : a * 255.0 / (255 - b);
}

/* out = in blended with second (screen or colour dodge), mixed in at the given opacity. */
static void blend(JNIEnv *env, jintArray in, int w, int h, jintArray second, jintArray out, double alpha,
                  double (*mode)(int, int)) {
    int n = w * h;
    jint *a = get(env, in, n), *b = get(env, second, n);
    for (int i = 0; i < n; i++) {
        int r = RED(a[i]), g = GREEN(a[i]), bl = BLUE(a[i]);
        b[i] = argb(r + (mode(r, RED(b[i])) - r) * alpha, g + (mode(g, GREEN(b[i])) - g) * alpha,
                    bl + (mode(bl, BLUE(b[i])) - bl) * alpha);
    }
    free(a);
    put(env, out, b, n);
}

JNIEXPORT void JNICALL Java_net_velridor_bokeh_CFilter_colorDodge(JNIEnv *env, jclass c, jintArray in, jint w, jint h,
        jintArray second, jintArray out, jdouble alpha) {
    blend(env, in, w, h, second, out, alpha, dodge_channel);
}

JNIEXPORT void JNICALL Java_net_velridor_bokeh_CFilter_screen(JNIEnv *env, jclass c, jintArray in, jint w, jint h,
        jintArray second, jintArray out, jdouble alpha) {
    blend(env, in, w, h, second, out, alpha, screen_channel);
}
