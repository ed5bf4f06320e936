/*
 * Pixel operations shared by the app's JNI filter libraries. Pixels are ARGB ints (0xAARRGGBB),
 * row by row; every result is opaque. Each function reads its input before it writes, so input
 * and output may be the same buffer.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>
#include <string.h>

#define RED(p) (((p) >> 16) & 0xff)
#define GREEN(p) (((p) >> 8) & 0xff)
#define BLUE(p) ((p) & 0xff)

static int clamp255(double v) {
    return v < 0 ? 0 : v > 255 ? 255 : (int) (v + 0.5);
}

static jint argb(double r, double g, double b) {
    return (jint) (0xff000000u | (clamp255(r) << 16) | (clamp255(g) << 8) | clamp255(b));
}

static int luma(jint p) {
    return (RED(p) * 299 + GREEN(p) * 587 + BLUE(p) * 114) / 1000;
}

/* The Java array's pixels in a buffer of the caller's; free() it after put(). */
static jint *get(JNIEnv *env, jintArray array, int n) {
    jint *buffer = malloc(sizeof(jint) * n);
    (*env)->GetIntArrayRegion(env, array, 0, n, buffer);
    return buffer;
}

static void put(JNIEnv *env, jintArray array, jint *buffer, int n) {
    (*env)->SetIntArrayRegion(env, array, 0, n, buffer);
    free(buffer);
}

/* Box blur of the given radius, a horizontal then a vertical pass. */
static void box_blur(jint *p, int w, int h, int radius) {
    jint *tmp = malloc(sizeof(jint) * w * h);
    for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
            int r = 0, g = 0, b = 0, n = 0;
            for (int k = x - radius; k <= x + radius; k++) {
                if (k < 0 || k >= w) continue;
                jint q = p[y * w + k];
                r += RED(q); g += GREEN(q); b += BLUE(q); n++;
            }
            tmp[y * w + x] = argb((double) r / n, (double) g / n, (double) b / n);
        }
    }
    for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
            int r = 0, g = 0, b = 0, n = 0;
            for (int k = y - radius; k <= y + radius; k++) {
                if (k < 0 || k >= h) continue;
                jint q = tmp[k * w + x];
                r += RED(q); g += GREEN(q); b += BLUE(q); n++;
            }
            p[y * w + x] = argb((double) r / n, (double) g / n, (double) b / n);
        }
    }
    free(tmp);
}

/* One blur pass: a radius that grows with the image, so each pass shows. */
static void blur_pass(jint *p, int w, int h) {
    int radius = (w < h ? w : h) / 100;
    box_blur(p, w, h, radius < 2 ? 2 : radius);
}

static void gray_average(jint *p, int n) {
    for (int i = 0; i < n; i++) {
        double v = (RED(p[i]) + GREEN(p[i]) + BLUE(p[i])) / 3.0;
        p[i] = argb(v, v, v);
    }
}

static void gray_luma(jint *p, int n) {
    for (int i = 0; i < n; i++) {
        int v = luma(p[i]);
        p[i] = argb(v, v, v);
    }
}

static void brightness(jint *p, int n, double add) {
    for (int i = 0; i < n; i++) p[i] = argb(RED(p[i]) + add, GREEN(p[i]) + add, BLUE(p[i]) + add);
}

static void contrast(jint *p, int n, double scale) {
    for (int i = 0; i < n; i++)
        p[i] = argb((RED(p[i]) - 128) * scale + 128, (GREEN(p[i]) - 128) * scale + 128, (BLUE(p[i]) - 128) * scale + 128);
}

/* A gamma curve: 1 keeps the image, below 1 lightens it, above 1 darkens it. */
static void bias(jint *p, int n, double gamma) {
    for (int i = 0; i < n; i++)
        p[i] = argb(255 * pow(RED(p[i]) / 255.0, gamma), 255 * pow(GREEN(p[i]) / 255.0, gamma), 255 * pow(BLUE(p[i]) / 255.0, gamma));
}

static void sepia(jint *p, int n) {
    for (int i = 0; i < n; i++) {
        int r = RED(p[i]), g = GREEN(p[i]), b = BLUE(p[i]);
        p[i] = argb(r * .393 + g * .769 + b * .189, r * .349 + g * .686 + b * .168, r * .272 + g * .534 + b * .131);
    }
}

static void invert(jint *p, int n) {
    for (int i = 0; i < n; i++) p[i] = argb(255 - RED(p[i]), 255 - GREEN(p[i]), 255 - BLUE(p[i]));
}

/* Edges of the image's brightness, dark on white, as a pencil drawing. */
static void sobel(jint *p, int w, int h) {
    int *gray = malloc(sizeof(int) * w * h);
    for (int i = 0; i < w * h; i++) gray[i] = luma(p[i]);
    for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
            int x0 = x > 0 ? x - 1 : x, x1 = x < w - 1 ? x + 1 : x;
            int y0 = y > 0 ? y - 1 : y, y1 = y < h - 1 ? y + 1 : y;
            int gx = gray[y0 * w + x1] + 2 * gray[y * w + x1] + gray[y1 * w + x1]
                   - gray[y0 * w + x0] - 2 * gray[y * w + x0] - gray[y1 * w + x0];
            int gy = gray[y1 * w + x0] + 2 * gray[y1 * w + x] + gray[y1 * w + x1]
                   - gray[y0 * w + x0] - 2 * gray[y0 * w + x] - gray[y0 * w + x1];
            double v = 255 - sqrt((double) gx * gx + (double) gy * gy);
            p[y * w + x] = argb(v, v, v);
        }
    }
    free(gray);
}

static double overlay_channel(int a, int b) {
    return a < 128 ? 2.0 * a * b / 255 : 255 - 2.0 * (255 - a) * (255 - b) / 255;
}

/* The overlay blend of the layer over the image, into the image. */
static void overlay(jint *p, const jint *layer, int n) {
    for (int i = 0; i < n; i++)
        p[i] = argb(overlay_channel(RED(p[i]), RED(layer[i])), overlay_channel(GREEN(p[i]), GREEN(layer[i])),
                    overlay_channel(BLUE(p[i]), BLUE(layer[i])));
}
