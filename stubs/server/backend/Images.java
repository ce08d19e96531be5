// Stand-in for the backend's image files: placeholder PNGs for the image URLs of the seed data, and
// the cartoonize service's conversion of an uploaded photo.
package backend;

import com.google.gson.JsonElement;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import javax.imageio.ImageIO;

/** Placeholder images (one solid shape each) and the posterize conversion. */
final class Images {
    static final String IMG_URL = "http://static.example";
    private static final int SIZE = 120;
    private static final Color[] PALETTE = {
            new Color(0xE53935), new Color(0xFB8C00), new Color(0xFDD835), new Color(0x43A047),
            new Color(0x00ACC1), new Color(0x1E88E5), new Color(0x8E24AA), new Color(0x6D4C41)};
    /** Tab icons: the selected one in the theme colour, the others grey. */
    private static final Color ON = new Color(0xFF5722);
    private static final Color OFF = new Color(0x9E9E9E);

    private Images() {
    }

    /** A PNG for every image URL (comma-separated lists included) found anywhere in the seed, by path. */
    static Map<String, byte[]> forSeed(JsonElement seed) {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        Map<String, byte[]> out = new HashMap<>();
        collect(seed, out);
        return out;
    }

    private static void collect(JsonElement e, Map<String, byte[]> out) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) collect(c, out);
        } else if (e.isJsonObject()) {
            for (Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) collect(c.getValue(), out);
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            for (String url : e.getAsString().split(",")) {
                url = url.trim();
                if (url.startsWith(IMG_URL + "/img/") && url.endsWith(".png")) {
                    String path = url.substring(IMG_URL.length());
                    out.computeIfAbsent(path, Images::placeholder);
                }
            }
        }
    }

    /** One solid shape on a transparent square: avatars round, tab icons by state, the rest by name. */
    static byte[] placeholder(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int h = Math.abs(name.hashCode());
        Color color = name.startsWith("tab_") ? (name.contains("_on") ? ON : OFF) : PALETTE[h % PALETTE.length];
        int shape = name.startsWith("avatar") || name.startsWith("tab_") ? 0 : (h / PALETTE.length) % 4;
        BufferedImage img = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(color);
        int m = 10, s = SIZE - 2 * m;
        switch (shape) {
            case 0:
                g.fillOval(m, m, s, s);
                break;
            case 1:
                g.fillRect(m, m, s, s);
                break;
            case 2:
                g.fillPolygon(new Polygon(new int[]{SIZE / 2, SIZE - m, m}, new int[]{m, SIZE - m, SIZE - m}, 3));
                break;
            default:
                g.fillPolygon(new Polygon(new int[]{SIZE / 2, SIZE - m, SIZE / 2, m}, new int[]{m, SIZE / 2, SIZE - m, SIZE / 2}, 4));
        }
        g.dispose();
        return png(img);
    }

    /** The photo with each colour channel cut to 4 levels, as PNG; null when the bytes are no image. */
    static byte[] posterize(byte[] photo) {
        BufferedImage in;
        try {
            in = ImageIO.read(new ByteArrayInputStream(photo));
        } catch (IOException e) {
            return null;
        }
        if (in == null) return null;
        BufferedImage out = new BufferedImage(in.getWidth(), in.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < in.getHeight(); y++) {
            for (int x = 0; x < in.getWidth(); x++) {
                int p = in.getRGB(x, y);
                int r = level(p >> 16), gr = level(p >> 8), b = level(p);
                out.setRGB(x, y, (p & 0xff000000) | r << 16 | gr << 8 | b);
            }
        }
        return png(out);
    }

    private static int level(int channel) {
        return ((channel & 0xff) / 64) * 85;
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bytes);
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
