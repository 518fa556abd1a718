/*
 * Stand-in for the radio API server, which can't be had here: the media that the stand-in server
 * (ApiServer) makes itself for the URLs its answers name: a sine tone as a 16-bit PCM mono WAV
 * file (a format ExoPlayer's WavExtractor reads) behind each stream URL, and a small solid-colour
 * PNG behind each image URL.
 */
package standin.api;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Media {

    private Media() {
    }

    /**
     * A WAV file of {@code seconds} of a sine tone of {@code frequency} Hz, 16-bit signed PCM, mono,
     * with a short fade at both ends so it starts and stops without a click.
     */
    static byte[] wav(int sampleRate, double frequency, int seconds) {
        int samples = sampleRate * seconds;
        int dataSize = samples * 2;
        ByteBuffer out = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        out.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataSize);
        out.put("WAVE".getBytes(StandardCharsets.US_ASCII));
        out.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16);
        out.putShort((short) 1);            // PCM
        out.putShort((short) 1);            // mono
        out.putInt(sampleRate);
        out.putInt(sampleRate * 2);         // byte rate
        out.putShort((short) 2);            // block align
        out.putShort((short) 16);           // bits per sample
        out.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataSize);
        int fade = sampleRate / 20;
        for (int i = 0; i < samples; i++) {
            double envelope = Math.min(1.0, Math.min(i, samples - 1 - i) / (double) fade);
            double value = Math.sin(2 * Math.PI * frequency * i / sampleRate) * 0.5 * envelope;
            out.putShort((short) Math.round(value * Short.MAX_VALUE));
        }
        return out.array();
    }

    /** A square PNG of {@code size} pixels, all of the colour {@code rgb} (0xRRGGBB). */
    static byte[] png(int size, int rgb) {
        byte[] raw = new byte[size * (1 + size * 3)];
        int at = 0;
        for (int y = 0; y < size; y++) {
            raw[at++] = 0; // filter: none
            for (int x = 0; x < size; x++) {
                raw[at++] = (byte) (rgb >> 16);
                raw[at++] = (byte) (rgb >> 8);
                raw[at++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();

        ByteBuffer header = ByteBuffer.allocate(13);
        header.putInt(size).putInt(size);
        header.put((byte) 8);  // bit depth
        header.put((byte) 2);  // colour type: truecolour
        header.put((byte) 0).put((byte) 0).put((byte) 0);

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", header.array());
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        png.writeBytes(typeBytes);
        png.writeBytes(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A colour of its own for each name, not too dark and not too light. */
    static int colourOf(String name) {
        int hash = name.hashCode();
        int r = 64 + Math.floorMod(hash, 160);
        int g = 64 + Math.floorMod(hash >> 8, 160);
        int b = 64 + Math.floorMod(hash >> 16, 160);
        return (r << 16) | (g << 8) | b;
    }

    /** A tone of its own for each name, between 220 and 880 Hz. */
    static double toneOf(String name) {
        return 220 + Math.floorMod(name.hashCode(), 661);
    }
}
