/* The color splash effects (net.velridor.splash.CFilter), on the image's pixels in place. */
#include "pixels.h"

#define FILTER(name) JNIEXPORT void JNICALL Java_net_velridor_splash_CFilter_##name
#define BEGIN jint *p = get(env, pixels, w * h); int n = w * h;
#define END put(env, pixels, p, n);

FILTER(bias)(JNIEnv *env, jclass c, jintArray pixels, jint w, jint h, jdouble scale) {
    BEGIN
    bias(p, n, scale);
    END
}

FILTER(blackwhite)(JNIEnv *env, jclass c, jintArray pixels, jint w, jint h) {
    BEGIN
    gray_luma(p, n);
    END
}

/* One blur pass from pixels into dest; the two may be one array. */
FILTER(blur)(JNIEnv *env, jclass c, jintArray pixels, jint w, jint h, jintArray dest) {
    int n = w * h;
    jint *p = get(env, pixels, n);
    blur_pass(p, w, h);
    put(env, dest, p, n);
}

FILTER(brightness)(JNIEnv *env, jclass c, jintArray pixels, jint w, jint h, jdouble sub) {
    BEGIN
    brightness(p, n, sub);
    END
}

FILTER(contrast)(JNIEnv *env, jclass c, jintArray pixels, jint w, jint h, jdouble scale) {
    BEGIN
    contrast(p, n, scale);
    END
}

FILTER(invert)(JNIEnv *env, jclass c, jintArray pixels, jint w, jint h) {
    BEGIN
    invert(p, n);
    END
}

/* Squares of the original (dest), each its average colour, into pixels. */
FILTER(mosaic)(JNIEnv *env, jclass c, jintArray pixels, jint w, jint h, jintArray dest) {
    int n = w * h, size = (w > h ? w : h) / 40 + 2;
    jint *p = get(env, dest, n);
    for (int by = 0; by < h; by += size) {
        for (int bx = 0; bx < w; bx += size) {
            double r = 0, g = 0, b = 0;
            int count = 0;
            for (int y = by; y < by + size && y < h; y++)
                for (int x = bx; x < bx + size && x < w; x++, count++) {
                    r += RED(p[y * w + x]); g += GREEN(p[y * w + x]); b += BLUE(p[y * w + x]);
                }
            jint average = argb(r / count, g / count, b / count);
            for (int y = by; y < by + size && y < h; y++)
                for (int x = bx; x < bx + size && x < w; x++) p[y * w + x] = average;
        }
    }
    put(env, pixels, p, n);
}

FILTER(overlay)(JNIEnv *env, jclass c, jintArray pixels, jint w, jint h, jintArray another) {
    BEGIN
    jint *s = get(env, another, n);
    overlay(p, s, n);
    free(s);
    END
}

FILTER(sepia)(JNIEnv *env, jclass c, jintArray pixels, jint w, jint h) {
    BEGIN
    sepia(p, n);
    END
}

FILTER(sobel)(JNIEnv *env, jclass c, jintArray pixels, jint w, jint h, jintArray dest) {
    BEGIN
    sobel(p, w, h);
    END
}
