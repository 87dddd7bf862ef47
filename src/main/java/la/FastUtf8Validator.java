/*
 * Checks a byte range for well-formed UTF-8. It returns 0 when valid and -1 on a bad sequence;
 * when the range ends inside a character, it returns the lead byte or the result of s2_2.f.
 */
package la;

import com.google.android.gms.internal.measurement.s2_2;

public final class FastUtf8Validator extends Utf8Validator {
  @Override
  public final int partialState(
      final int state, final byte[] bytes, int index, int limit) {
    // Skip the leading ASCII bytes.
    while (index < limit && bytes[index] >= 0) {
      index++;
    }
    if (index >= limit) {
      return 0;
    }
    while (index < limit) {
      int byte1 = bytes[index++];
      if (byte1 < 0) {
        if (byte1 < -32) {
          if (index >= limit) {
            return byte1;
          }
          // Leads below 0xC2 (-62) are continuation or overlong bytes. The next byte must be a
          // continuation byte, at most 0xBF (-65); for example, 0xC3 0xA9 passes.
          if (byte1 < -62 || bytes[index++] > -65) {
            return -1;
          }
        } else if (byte1 < -16) {
          if (index >= limit - 1) {
            return s2_2.f(bytes, index, (int) limit);
          }
          byte byte2 = bytes[index++];
          // Rejects 0xE0 followed by a byte below 0xA0, which is overlong, and 0xED followed by
          // 0xA0 or above, which encodes surrogates.
          if (byte2 > -65
              || byte1 == -32 && byte2 < -96
              || byte1 == -19 && byte2 >= -96
              || bytes[index++] > -65) {
            return -1;
          }
        } else {
          if (index >= limit - 2) {
            return s2_2.f(bytes, index, (int) limit);
          }
          byte byte3 = bytes[index++];
          if (byte3 > -65
              || ((byte1 << 28) + (byte3 + 112)) >> 30 != 0
              || bytes[index++] > -65
              || bytes[index++] > -65) {
            return -1;
          }
        }
      }
    }
    return 0;
  }
}
