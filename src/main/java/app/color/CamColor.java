/*
 * Converts colours between packed ARGB ints and CAM16 appearance values under given viewing
 * conditions. fromArgb linearizes the sRGB channels with ColorMath, maps them through XYZ and cone
 * responses, adapts them with ViewingConditions.DEFAULT and derives every field. fromJch fills the
 * same fields from lightness, chroma and hue alone. toArgb runs the steps backwards, reading only
 * hue, chroma and lightness, and packs the result with ColorUtils.xyzToColor. Fields are public
 * and mutable, so a caller may adjust hue, chroma or lightness before converting back.
 */
package app.color;

import android.graphics.Color;

import graphics.ColorUtils;

public final class CamColor {

    public float chroma;
    public float colorfulness;
    /**
     * Holds 1.7·J/(1+0.007·J) from lightness rather than a colorfulness value; for example J = 50
     * gives 85/1.35 ≈ 62.96.
     */
    public float colorfulnessPrime;
    public float lightness;

    /**
     * Holds mStar·cos(hue) and yellowBlueAxis holds mStar·sin(hue), where mStar =
     * 43.85965·ln(1+0.0228·colorfulness); colorfulness 0 puts both at 0.
     */
    public float redGreenAxis;
    public float saturation;
    public float yellowBlueAxis;
    public float hue;

    public float brightness;

    public CamColor(float hue, float chroma, float lightness, float brightness, float colorfulness,
            float saturation, float colorfulnessPrime, float redGreenAxis, float yellowBlueAxis) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.colorfulness = colorfulness;
        this.saturation = saturation;
        this.colorfulnessPrime = colorfulnessPrime;
        this.redGreenAxis = redGreenAxis;
        this.yellowBlueAxis = yellowBlueAxis;
    }

    public CamColor() {
    }

    public static CamColor fromArgb(int argb) {
        ViewingConditions vc = ViewingConditions.DEFAULT;

        // Each channel becomes linear light scaled to 0..100, so white (255, 255, 255) gives 100
        // on every channel.
        float lr = ColorMath.linearize(Color.red(argb));
        float lg = ColorMath.linearize(Color.green(argb));
        float lb = ColorMath.linearize(Color.blue(argb));

        // Row 1 of SRGB_TO_XYZ sums to 1, so white gives y = 100; row 0 sums to 0.95047, giving x
        // = 95.047, which matches WHITE_POINT_D65.
        float x = lr * ColorMath.SRGB_TO_XYZ[0][0] + lg * ColorMath.SRGB_TO_XYZ[0][1] + lb * ColorMath.SRGB_TO_XYZ[0][2];
        float y = lr * ColorMath.SRGB_TO_XYZ[1][0] + lg * ColorMath.SRGB_TO_XYZ[1][1] + lb * ColorMath.SRGB_TO_XYZ[1][2];
        float z = lr * ColorMath.SRGB_TO_XYZ[2][0] + lg * ColorMath.SRGB_TO_XYZ[2][1] + lb * ColorMath.SRGB_TO_XYZ[2][2];

        float rC = ColorMath.RGB_TO_CONE[0][0] * x + ColorMath.RGB_TO_CONE[0][1] * y + ColorMath.RGB_TO_CONE[0][2] * z;
        float gC = ColorMath.RGB_TO_CONE[1][0] * x + ColorMath.RGB_TO_CONE[1][1] * y + ColorMath.RGB_TO_CONE[1][2] * z;
        float bC = ColorMath.RGB_TO_CONE[2][0] * x + ColorMath.RGB_TO_CONE[2][1] * y + ColorMath.RGB_TO_CONE[2][2] * z;

        // The per-channel factors from the viewing conditions apply the chromatic adaptation
        // before the nonlinear compression.
        float rD = vc.rgbFactors[0] * rC;
        float gD = vc.rgbFactors[1] * gC;
        float bD = vc.rgbFactors[2] * bC;

        // The absolute value is taken because a negative base with the 0.42 exponent would give
        // NaN; the sign is put back by signum below.
        float rAF = (float) Math.pow(vc.fl * Math.abs(rD) / 100.0, 0.42);
        float gAF = (float) Math.pow(vc.fl * Math.abs(gD) / 100.0, 0.42);
        float bAF = (float) Math.pow(vc.fl * Math.abs(bD) / 100.0, 0.42);

        // The response is bounded below 400 in magnitude because rAF/(rAF+27.13) < 1; for example
        // rAF = 27.13 gives 200.
        float rA = Math.signum(rD) * 400.0f * rAF / (rAF + 27.13f);
        float gA = Math.signum(gD) * 400.0f * gAF / (gAF + 27.13f);
        float bA = Math.signum(bD) * 400.0f * bAF / (bAF + 27.13f);

        // red_Green and yellow_Blue are the opponent a and b axes; u and p2 combine the same three
        // responses for the later chroma and achromatic terms.
        float red_Green = (float) (gA * -12.0 + rA * 11.0 + (double) bA) / 11.0f;
        float yellow_Blue = (float) (rA + gA - bA * 2.0) / 9.0f;

        float u = (20.0f * rA + 20.0f * gA + 21.0f * bA) / 20.0f;
        float p2 = (40.0f * rA + 20.0f * gA + bA) / 20.0f;

        // atan2 returns −180..180 degrees, so negatives are shifted by 360 to keep hue in 0..360;
        // for example −90 becomes 270.
        float atan2 = (float) Math.atan2(yellow_Blue, red_Green);
        float atanDegrees = atan2 * 180.0f / 3.1415927f;
        float hue;
        if (atanDegrees < 0.0f) {
            hue = atanDegrees + 360.0f;
        } else if (atanDegrees >= 360.0f) {
            hue = atanDegrees - 360.0f;
        } else {
            hue = atanDegrees;
        }
        float hueRadians = 3.1415927f * hue / 180.0f;

        // The achromatic response relative to whiteAchromatic sets J, so a response equal to the
        // white's gives J = 100.
        float ac = p2 * vc.nbb;

        float J = 100.0f * (float) Math.pow(ac / vc.whiteAchromatic, vc.c * vc.z);
        float Q = (4.0f / vc.c) * (float) Math.sqrt(J / 100.0f) * (vc.whiteAchromatic + 4.0f) * vc.flRoot;

        float huePrime = (hue < 20.14) ? (hue + 360.0f) : hue;
        float eHue = 0.25f * (float) (Math.cos(2.0 + huePrime * 3.141592653589793 / 180.0) + 3.8);
        float p1 = eHue * 3846.1538f * vc.nc * vc.ncb;
        // The magnitude of (a, b) is scaled by the hue eccentricity and divided by u + 0.305 to
        // give t, which alpha turns into chroma.
        float t = p1 * (float) Math.sqrt(red_Green * red_Green + yellow_Blue * yellow_Blue) / (u + 0.305f);

        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73) * (float) Math.pow(t, 0.9);

        // Chroma grows with the square root of J/100; colorfulness multiplies it by flRoot and
        // saturation compares alpha·c with the white response.
        float C = alpha * (float) Math.sqrt(J / 100.0);

        float colorfulness = C * vc.flRoot;

        float M = colorfulness;
        float s = 50.0f * (float) Math.sqrt((alpha * vc.c) / (vc.whiteAchromatic + 4.0f));

        // The logarithm compresses colorfulness for the a/b pair; the pair is the polar point
        // (mStar, hue) turned into Cartesian form.
        float mStar = (float) Math.log(0.0228f * M + 1.0f) * 43.85965f;
        float jRed_Green = mStar * (float) Math.cos(hueRadians);
        float jYellow_Blue = mStar * (float) Math.sin(hueRadians);

        // The argument order is hue, chroma, lightness, brightness, colorfulness, saturation, then
        // the three derived values, matching the first constructor.
        return new CamColor(hue, C, J, Q, colorfulness, s, 1.7f * J / (1.0f + (0.007f * J)), jRed_Green, jYellow_Blue);
    }

    /**
     * Uses ViewingConditions.DEFAULT and the same formulas as fromArgb for brightness,
     * colorfulness, saturation and the last three fields. With lightness 0, the saturation step
     * divides by sqrt(0) in float, giving Infinity or NaN.
     */
    public static CamColor fromJch(float lightness, float chroma, float hue) {

        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        float brightnessFactor = 4.0f / viewingConditions.c;
        double lightnessRatio = lightness / 100.0;
        float scaledRoot = brightnessFactor * (float) Math.sqrt(lightnessRatio);
        float achromaticPlus = viewingConditions.whiteAchromatic + 4.0f;
        float flRoot = viewingConditions.flRoot;
        float m = chroma * flRoot;
        float saturation = (float) Math.sqrt(chroma / (float) Math.sqrt(lightnessRatio) * viewingConditions.c / achromaticPlus) * 50.0f;
        float q = (float) Math.log(m * 0.0228 + 1.0) * 43.85965f;
        double hueRadians = 3.1415927f * hue / 180.0f;
        float x = q * (float) Math.cos(hueRadians);
        float y = q * (float) Math.sin(hueRadians);
        return new CamColor(hue, chroma, lightness, scaledRoot * achromaticPlus * flRoot, m, saturation,
                1.7f * lightness / (0.007f * lightness + 1.0f), x, y);
    }

    public final int toArgb(ViewingConditions vc) {

        float t;
        double j;
        // When either chroma or lightness is 0, t is forced to 0, so there is never a division by
        // sqrt(0); that zero flows through as a grey of the given lightness.
        if (chroma != 0.0 && (j = lightness) != 0.0) {
            t = chroma / (float) Math.sqrt(j / 100.0);
        } else {
            t = 0.0f;
        }

        // This reverses fromArgb's alpha step: t is divided by the same viewing factor and raised
        // to 1/0.9.
        float aggregator = (float) Math.pow(t / Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73), 1.1111111111111112);
        double hueRadians = hue * 3.1415927f / 180.0f;

        float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25f;
        // This reverses the J formula: acRoot = (J/100)^(1/(c·z)), and multiplying by
        // whiteAchromatic and dividing by nbb recovers the response fromArgb scaled by nbb.
        float acRoot = (float) Math.pow(lightness / 100.0, 1.0 / vc.c / vc.z);

        float p2 = vc.whiteAchromatic * acRoot;

        float p1 = eHue * 3846.1538f * vc.nc * vc.ncb;

        float p2Beta = p2 / vc.nbb;

        float hSin = (float) Math.sin(hueRadians);
        float hCos = (float) Math.cos(hueRadians);

        // gamma is the opponent magnitude solved from the achromatic value, the eccentricity and
        // the hue direction; a and b split it along cos and sin of the hue.
        float gamma = (0.305f + p2Beta) * 23.0f * aggregator / (aggregator * 108.0f * hSin + (11.0f * aggregator * hCos + p1 * 23.0f));
        float a = hCos * gamma;
        float b = gamma * hSin;

        float pa = p2Beta * 460.0f;

        // The three linear combinations over 1403 recover the compressed channel responses from
        // the achromatic value and the a, b pair.
        float rA = (288.0f * b + (451.0f * a + pa)) / 1403.0f;
        float gA = (pa - 891.0f * a - 261.0f * b) / 1403.0f;
        float bA = (pa - a * 220.0f - b * 6300.0f) / 1403.0f;

        float flScale = 100.0f / vc.fl;
        // Each channel reverses the 27.13 compression; max(0, …) keeps the base non-negative,
        // 2.380952… is 1/0.42, signum restores the sign and 100/fl undoes the fl/100 factor.
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float rCScaled = Math.signum(rA) * flScale * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gCScaled = Math.signum(gA) * flScale * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bCScaled = Math.signum(bA) * flScale * (float) Math.pow(bCBase, 2.380952380952381);

        // Dividing by rgbFactors undoes the adaptation applied in fromArgb before CONE_TO_RGB maps
        // back to XYZ for packing.
        float rF = rCScaled / vc.rgbFactors[0];
        float gF = gCScaled / vc.rgbFactors[1];
        float bF = bCScaled / vc.rgbFactors[2];

        float x = ColorMath.CONE_TO_RGB[0][0] * rF + ColorMath.CONE_TO_RGB[0][1] * gF + ColorMath.CONE_TO_RGB[0][2] * bF;
        float y = ColorMath.CONE_TO_RGB[1][0] * rF + ColorMath.CONE_TO_RGB[1][1] * gF + ColorMath.CONE_TO_RGB[1][2] * bF;
        float z = rF * ColorMath.CONE_TO_RGB[2][0] + gF * ColorMath.CONE_TO_RGB[2][1] + bF * ColorMath.CONE_TO_RGB[2][2];

        return ColorUtils.xyzToColor(x, y, z);
    }

}
