// Stand-in for the device camera (there is none here). A frame it "captures" is the picture file that
// the intent extra "camera.frame" names or, without it, the system property "camera.frame", given the
// way a camera preview gives it: the luminance (Y) plane, one byte a pixel, row after row. Without such
// a file there is no frame (null), as when the camera sees nothing. It reads the file with the JVM's
// javax.imageio, so it runs on the JVM (Robolectric) only.
package com.zaldara.camera;

import android.content.Intent;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class CameraFrameSource {
    public static final String SETTING = "camera.frame";

    private final String path;
    private int width;
    private int height;

    public CameraFrameSource(Intent intent) {
        String extra = intent == null ? null : intent.getStringExtra(SETTING);
        path = extra != null ? extra : System.getProperty(SETTING);
    }

    /** The next preview frame (Y plane, getWidth() x getHeight()), or null when there is none. */
    public byte[] takeFrame() {
        if (path == null) {
            return null;
        }
        BufferedImage image;
        try {
            image = ImageIO.read(new File(path));
        } catch (IOException e) {
            return null;
        }
        if (image == null) {
            return null;
        }
        width = image.getWidth();
        height = image.getHeight();
        byte[] luminance = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = image.getRGB(x, y);
                int r = (rgb >> 16) & 0xff;
                int g = (rgb >> 8) & 0xff;
                int b = rgb & 0xff;
                luminance[y * width + x] = (byte) ((r * 299 + g * 587 + b * 114) / 1000);
            }
        }
        return luminance;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
