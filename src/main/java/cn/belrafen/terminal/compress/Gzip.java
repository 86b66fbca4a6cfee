/*
 * Compresses and decompresses whole byte arrays in memory in GZIP format, with unCompressByByte
 * reversing compressByByte.
 */
package cn.belrafen.terminal.compress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class Gzip {
  public static byte[] compressByByte(byte[] SourceByte) throws IOException {
    ByteArrayOutputStream OutMemory = new ByteArrayOutputStream();
    GZIPOutputStream zipstream = new GZIPOutputStream(OutMemory);
    zipstream.write(SourceByte);
    // Closing writes the GZIP trailer, so the bytes must be read only after this call.
    zipstream.close();
    return OutMemory.toByteArray();
  }

  public static byte[] unCompressByByte(byte[] SourceByte) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ByteArrayInputStream in = new ByteArrayInputStream(SourceByte);
    GZIPInputStream zipstream = new GZIPInputStream(in);
    byte[] buffer = new byte[5120];
    int n;
    // read returns -1 at end of stream, and output is gathered in 5120-byte chunks, so input of
    // any size works.
    while ((n = zipstream.read(buffer)) >= 0) {
      out.write(buffer, 0, n);
    }
    return out.toByteArray();
  }
}
