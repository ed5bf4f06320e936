/* The photo editor's filters (net.velridor.decoblend.CFilter), on the image's pixels in place. */
#include "pixels.h"

#define FILTER(name) JNIEXPORT void JNICALL Java_net_velridor_decoblend_CFilter_##name
#define BEGIN jint *p = get(env, pixels, w * h); int n = w * h;
#define END put(env, pixels, p, n);

/* Shadows take the dark colour and highlights the light one, by the pixel's brightness. */
FILTER(tint)(JNIEnv *env, jclass c, jintArray pixels, jint w, jint h, jint rD, jint gD, jint bD, jint rL, jint gL, jint bL) {
    BEGIN
    for (int i = 0; i < n; i++) {
        double t = luma(p[i]) / 255.0;
        p[i] = argb(rD + (rL - rD) * t, gD + (gL - gD) * t, bD + (bL - bD) * t);
    }
    END
}

/* 0 gives gray, 1 keeps the colours. */
FILTER(saturation)(JNIEnv *env, jclass c, jintArray pixels, jint w, jint h, jdouble param) {
    BEGIN
    for (int i = 0; i < n; i++) {
        int l = luma(p[i]);
        p[i] = argb(l + (RED(p[i]) - l) * param, l + (GREEN(p[i]) - l) * param, l + (BLUE(p[i]) - l) * param);
    }
    END
}

FILTER(multiply)(JNIEnv *env, jclass c, jintArray pixels, jint w, jint h, jintArray scp) {
    BEGIN
    jint *s = get(env, scp, n);
    for (int i = 0; i < n; i++)
        p[i] = argb(RED(p[i]) * RED(s[i]) / 255.0, GREEN(p[i]) * GREEN(s[i]) / 255.0, BLUE(p[i]) * BLUE(s[i]) / 255.0);
    free(s);
    END
}

static double soft_light(int a, int b) {
    return ((255.0 - 2 * b) * a * a / 255 + 2.0 * b * a) / 255;
}

FILTER(softLight)(JNIEnv *env, jclass c, jintArray pixels, jint w, jint h, jintArray scp) {
    BEGIN
    jint *s = get(env, scp, n);
    for (int i = 0; i < n; i++)
        p[i] = argb(soft_light(RED(p[i]), RED(s[i])), soft_light(GREEN(p[i]), GREEN(s[i])), soft_light(BLUE(p[i]), BLUE(s[i])));
    free(s);
    END
}

FILTER(sobel)(JNIEnv *env, jclass c, jintArray pixels, jint w, jint h, jintArray scp) {
    BEGIN
    sobel(p, w, h);
    END
}

FILTER(overlay)(JNIEnv *env, jclass c, jintArray pixels, jint w, jint h, jintArray scp) {
    BEGIN
    jint *s = get(env, scp, n);
    overlay(p, s, n);
    free(s);
    END
}

FILTER(blackwhite)(JNIEnv *env, jclass c, jintArray pixels, jint w, jint h) {
    BEGIN
    gray_average(p, n);
    END
}

FILTER(contrast)(JNIEnv *env, jclass c, jintArray pixels, jint w, jint h, jdouble param) {
    BEGIN
    contrast(p, n, param);
    END
}

FILTER(brightness)(JNIEnv *env, jclass c, jintArray pixels, jint w, jint h, jdouble param) {
    BEGIN
    brightness(p, n, param);
    END
}

FILTER(grayScale)(JNIEnv *env, jclass c, jintArray pixels, jint w, jint h) {
    BEGIN
    gray_luma(p, n);
    END
}

/* A miniature: the middle third stays sharp, and the rows above and below blur more with distance. */
FILTER(diorama)(JNIEnv *env, jclass c, jintArray pixels, jint w, jint h, jintArray scp) {
    BEGIN
    jint *blurred = get(env, scp, n);
    box_blur(blurred, w, h, (w < h ? w : h) / 60 + 2);
    for (int y = 0; y < h; y++) {
        double d = fabs(y - h / 2.0) / (h / 2.0);
        double t = d < 1.0 / 3 ? 0 : (d - 1.0 / 3) * 1.5;
        for (int x = 0; x < w; x++) {
            int i = y * w + x;
            p[i] = argb(RED(p[i]) + (RED(blurred[i]) - RED(p[i])) * t, GREEN(p[i]) + (GREEN(blurred[i]) - GREEN(p[i])) * t,
                        BLUE(p[i]) + (BLUE(blurred[i]) - BLUE(p[i])) * t);
        }
    }
    free(blurred);
    END
}

/* Blurs pixels into dest. */
JNIEXPORT void JNICALL Java_net_velridor_decoblend_CFilter_blur(JNIEnv *env, jclass c, jintArray pixels, jint w, jint h, jintArray dest) {
    int n = w * h;
    jint *p = get(env, pixels, n);
    blur_pass(p, w, h);
    put(env, dest, p, n);
}

FILTER(sepia)(JNIEnv *env, jclass c, jintArray pixels, jint w, jint h) {
    BEGIN
    sepia(p, n);
    END
}

FILTER(bias)(JNIEnv *env, jclass c, jintArray pixels, jint w, jint h, jdouble param) {
    BEGIN
    bias(p, n, param);
    END
}

/* Lifts each channel toward white by its share: red by p1, blue by p2, green by p3. */
FILTER(adjust)(JNIEnv *env, jclass c, jintArray pixels, jint w, jint h, jdouble p1, jdouble p2, jdouble p3) {
    BEGIN
    for (int i = 0; i < n; i++) {
        int r = RED(p[i]), g = GREEN(p[i]), b = BLUE(p[i]);
        p[i] = argb(r + (255 - r) * p1, g + (255 - g) * p3, b + (255 - b) * p2);
    }
    END
}

/* Scales one channel: mode 1 red, 2 green, 3 blue. */
FILTER(modifyRGB)(JNIEnv *env, jclass c, jintArray pixels, jint w, jint h, jint mode, jdouble param) {
    BEGIN
    for (int i = 0; i < n; i++) {
        double r = RED(p[i]), g = GREEN(p[i]), b = BLUE(p[i]);
        if (mode == 1) r *= param;
        else if (mode == 2) g *= param;
        else if (mode == 3) b *= param;
        p[i] = argb(r, g, b);
    }
    END
}

/* Rounds each channel to a multiple of param. */
FILTER(posterize)(JNIEnv *env, jclass c, jintArray pixels, jint w, jint h, jdouble param) {
    BEGIN
    for (int i = 0; i < n; i++)
        p[i] = argb(floor(RED(p[i]) / param + 0.5) * param, floor(GREEN(p[i]) / param + 0.5) * param,
                    floor(BLUE(p[i]) / param + 0.5) * param);
    END
}
