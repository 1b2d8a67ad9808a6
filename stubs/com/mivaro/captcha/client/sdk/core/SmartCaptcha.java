// Stand-in for the vendor's captcha SDK (com.mivaro.captcha, not on Maven Central) and for its captcha service,
// which can't be had here: the code issued for an image's uuid is four digits (codeFor). The image the image-code
// view asks for (captcha.example's vcs/imageCode.htm, which the backend stand-in answers with image()) shows those
// digits, and as it draws them the stand-in prints "SmartCaptcha: image code NNNN for uuid ..." on the output
// (under the JVM Fresco shows no picture), so a person reads the code off the image or that line. The check
// accepts that code for the uuid and refuses any other.
package com.mivaro.captcha.client.sdk.core;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public final class SmartCaptcha {

    /** The lit segments of each digit: a top, b upper right, c lower right, d bottom, e lower left, f upper left, g middle. */
    private static final String[] SEGMENTS = {"abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg", "abc", "abcdefg", "abcdfg"};

    private SmartCaptcha() {
    }

    /** The code issued for [uuid]. */
    public static String codeFor(String uuid) {
        return String.format("%04d", Math.floorMod(uuid.hashCode(), 10000));
    }

    /** The image for [uuid]: a PNG showing its code in black segments on white. */
    public static byte[] image(String uuid) throws IOException {
        BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 48);
        g.setColor(Color.BLACK);
        String code = codeFor(uuid);
        System.out.println("SmartCaptcha: image code " + code + " for uuid " + uuid);
        for (int i = 0; i < 4; i++) {
            int x = 10 + i * 26, y = 8;
            int[][] segment = {{x, y, 20, 4}, {x + 16, y, 4, 18}, {x + 16, y + 14, 4, 18}, {x, y + 28, 20, 4},
                    {x, y + 14, 4, 18}, {x, y, 4, 18}, {x, y + 14, 20, 4}};
            for (int s = 0; s < 7; s++) {
                if (SEGMENTS[code.charAt(i) - '0'].indexOf('a' + s) >= 0) {
                    g.fillRect(segment[s][0], segment[s][1], segment[s][2], segment[s][3]);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    public static boolean verifySliderCode(String url, String uuid, String code, String type) {
        return codeFor(uuid).equals(code);
    }

    public static boolean verifySliderCode(String url, String uuid, String code, String type, String token,
                                           boolean logon, String sceneId) {
        return codeFor(uuid).equals(code);
    }
}
