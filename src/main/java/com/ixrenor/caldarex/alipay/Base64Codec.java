/*
 * Converts between bytes and standard Base64 text with '=' padding, using lookup tables filled
 * once in the static initializer. encode walks the input three bytes at a time and turns each
 * 24-bit group into four characters, padding a final group of one or two bytes. decode first
 * compacts out whitespace and decodes every full group but the last in a loop. It then handles the
 * last group on its own, since only that group may carry padding. decode reports a bad length, a
 * stray character in a full group, or non-zero leftover bits before padding by returning null; a
 * null argument gives null from both methods.
 */
package com.ixrenor.caldarex.alipay;

public final class Base64Codec {

  static private char padChar = '=';  
  static private byte[] decodeTable = new byte[128];
  static private char[] encodeTable = new char[64];
  
  static {
    // Every entry starts at -1, so any ASCII character outside the alphabet reads as invalid;
    // isBase64Char relies on this marker.
    for (int i = 0; i < decodeTable.length; i++) {
      decodeTable[i] = -1;
    }

    for (int i = 'Z'; i >= 'A'; i--) {
      decodeTable[i] = (byte)(i - 'A');
    }
    for (int i = 'z'; i >= 'a'; i--) {
      decodeTable[i] = (byte)(i - 'a' + 26);
    }
    for (int i = '9'; i >= '0'; i--) {
      decodeTable[i] = (byte)(i - '0' + 52);
    }
    decodeTable['+'] = 62;
    decodeTable['/'] = 63;
    
    for (int i = 0; i <= 25; i++) {
      encodeTable[i] = (char)('A' + i);
    }
    for (int i = 26, j = 0; i <= 51; i++, j++) {
      encodeTable[i] = (char)('a' + j);
    }
    for (int i = 52, j = 0; i <= 61; i++, j++) {
      encodeTable[i] = (char)('0' + j);
    }
    encodeTable[62] = '+';
    encodeTable[63] = '/';
  }
  
  /**
   * Moves the non-whitespace characters to the front of buf in place and returns how many there
   * are; entries past that count keep stale characters and are not read. A null buffer gives 0.
   */
  private static int stripWhitespace( char[] buf )
  {
    int length=0;
    if (buf != null) {
      for (char ch : buf) {
        if (!isWhitespace(ch)){
           buf[length++] = ch;
        }
      }
    }
    return length;
  }
  
  public static String encode(byte[] wholeData){
    if (wholeData == null) {
      return null;
    }
    
    int wholeDataBits = wholeData.length * 8;

    if (wholeDataBits == 0) {
      return "";
    }

    // Despite its name, encodedChars counts 4-character groups. For example, 4 bytes is 32 bits,
    // which is one triplet plus 8 left-over bits, so two groups and 8 output characters.
    int leftBits = wholeDataBits % 24;
    int tripletCount = wholeDataBits / 24;
    int encodedChars = leftBits != 0 ? tripletCount + 1 : tripletCount;
    char[] encodedData = new char[encodedChars * 4];
    byte w1, w2, w3;    // high bits
    int encodedIndex = 0;

    int dataIndex;
    // Example: "Man" is 0x4D 0x61 0x6E. w1 is 0x4D>>2 = 19 ('T'), then 6|(1<<4) = 22 ('W'), then
    // 1|(1<<2) = 5 ('F'), and 0x6E&0x3f = 46 ('u'), giving "TWFu".
    for (dataIndex = 0; dataIndex < wholeDataBits / 24; dataIndex++) {
      byte d1 = wholeData[dataIndex * 3 + 0];
      byte d2 = wholeData[dataIndex * 3 + 1];
      byte d3 = wholeData[dataIndex * 3 + 2];
      byte b1 = (byte)(d2 & 0x0f); // 00001111 => 0 0 0 0 b1 b2 b3 b4
      byte b2 = (byte)((d1 & 0x03)); // 00000011 => 0 0 0 0 0 0 b1 b2
      // Java bytes are signed, so shifting a negative byte right fills its top with ones, and the
      // XOR clears them. For 0xFF this gives (-1>>2)^0xc0, whose low byte is 0x3F = 63, a valid
      // table index.
      w1 = (d1 & 0x80) == 0 ? (byte)(d1 >> 2) : (byte)((d1 >> 2) ^ 0xc0);
      w2 = (d2 & 0x80) == 0 ? (byte)(d2 >> 4) : (byte)((d2 >> 4) ^ 0xf0);
      w3 = (d3 & 0x80) == 0 ? (byte)(d3 >> 6) : (byte)((d3 >> 6) ^ 0xfc);
      encodedData[encodedIndex++] = encodeTable[w1];
      encodedData[encodedIndex++] = encodeTable[w2 | (b2 << 4)];
      encodedData[encodedIndex++] = encodeTable[w3 | (b1 << 2)];
      encodedData[encodedIndex++] = encodeTable[d3 & 0x3f];
     }
     // 1 byte left over at input
    if (wholeDataBits % 24 == 8) {
      byte d1 = wholeData[dataIndex * 3 + 0];
      byte b2 = (byte)(d1 & 0x03); // 00000011 => 0 0 0 0 0 0 b1 b2
      w1 = (d1 & 0x80) == 0 ? (byte)(d1 >> 2) : (byte)((d1 >> 2) ^ 0xc0);
      encodedData[encodedIndex++] = encodeTable[w1];
      encodedData[encodedIndex++] = encodeTable[b2 << 4];
      encodedData[encodedIndex++] = padChar;
      encodedData[encodedIndex++] = padChar;
    } 
    // 2 bytes left over at input
    else if (wholeDataBits % 24 == 16) {
      byte d1 = wholeData[dataIndex * 3 + 0];
      byte d2 = wholeData[dataIndex * 3 + 1];
      byte b1 = (byte)(d2 & 0x0f); // 00001111 => 0 0 0 0 b1 b2 b3 b4
      byte b2 = (byte)((d1 & 0x03)); // 00000011 => 0 0 0 0 0 0 b1 b2
      w1 = (d1 & 0x80) == 0 ? (byte)(d1 >> 2) : (byte)((d1 >> 2) ^ 0xc0);
      w2 = (d2 & 0x80) == 0 ? (byte)(d2 >> 4) : (byte)((d2 >> 4) ^ 0xf0);
      encodedData[encodedIndex++] = encodeTable[w1];
      encodedData[encodedIndex++] = encodeTable[w2 | (b2 << 4)];
      encodedData[encodedIndex++] = encodeTable[b1 << 2];
      encodedData[encodedIndex++] = padChar;
    }


    String encoded = new String(encodedData);
    
    return encoded;
  }

  private static boolean isWhitespace(char ch){
    return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
  }
  
  public static byte[] decode(String encoded)
  {
    if (encoded == null) {
      return null;
    }

    char[] encodedData = encoded.toCharArray();  
    int len = stripWhitespace(encodedData);
    // The length is counted after whitespace removal, so line breaks inside the text are accepted,
    // but what remains must be a multiple of 4.
    if (len % 4 != 0) {
      return null;  // length not multiple-4, 'Incorrect format'
    }
    
    int encodedDataSize = len / 4;
    
    if (encodedDataSize == 0) {
      return new byte [ 0 ];
    }
    
    // Sized for full groups; when the last group is padded, the bytes are copied into a shorter
    // array instead.
    byte decodedData[] = new byte[ encodedDataSize * 3 ];
    int encodedIndex = 0;
    int decodedIndex = 0;
    
    // Every group except the last is decoded here, and a pad or any other non-alphabet character
    // in these groups returns null.
    for (int index = 0; index < encodedDataSize - 1; index++) {
      char c1 = encodedData[encodedIndex++];
      if (!isBase64Char(c1)) {
        return null;
      }
      char c2 = encodedData[encodedIndex++];
      if (!isBase64Char(c2)) {
        return null;
      }  
      char c3 = encodedData[encodedIndex++];
      if (!isBase64Char(c3)) {
        return null;
      }  
      char c4 = encodedData[encodedIndex++];
      if (!isBase64Char(c4)) {
        return null;
      }
    
      byte w1 = decodeTable[c1];
      byte w2 = decodeTable[c2];
      byte w3 = decodeTable[c3];
      byte w4 = decodeTable[c4];
    
      // Table values are 0..63, so the shifts stay non-negative while 6-bit pieces are joined back
      // into bytes. For example, 19<<2 | 22>>4 = 76|1 = 77 (0x4D).
      decodedData[decodedIndex++] = (byte)((w1 << 2) | (w2 >> 4));
      decodedData[decodedIndex++] = (byte)((w2 & 0x0f) << 4 | ((w3 >> 2) & 0x0f));
      decodedData[decodedIndex++] = (byte)((w3 << 6) | (w4));
    }
    
    char c1 = encodedData[encodedIndex++];
    if (!isBase64Char(c1)) {
      return null;
    }  
    char c2 = encodedData[encodedIndex++];
    if (!isBase64Char(c2)) {
      return null;
    }  
    char c3 = encodedData[encodedIndex++];
    char c4 = encodedData[encodedIndex++];
    // The last group may end in '=' or '=='. A pad in third place requires a pad in fourth place,
    // so "xy=z" is refused.
    if (!isBase64Char(c3) || !isBase64Char(c4)) {
      if (!isPad(c3) || !isPad(c4)) {
        if (isPad(c3) || !isPad(c4)){
          return null;  // Incorrect Format
        } else {    // Ends with one pad
          // Reached when only c4 is a pad. The group yields two bytes, and the low 2 bits of w3
          // must be zero because they would belong to an absent third byte.
          byte w1 = decodeTable[c1];
          byte w2 = decodeTable[c2];
          byte w3 = decodeTable[c3];
          if ((w3 & 0x03) != 0) {
            return null;  // Incorrect format
          }
        
          byte[] result = new byte[(encodedDataSize - 1) * 3 + 2];
          System.arraycopy(decodedData, 0 , result, 0, (encodedDataSize - 1) * 3);
          result[decodedIndex++] = (byte)((w1 << 2) | (w2 >> 4));
          result[decodedIndex] = (byte)((w2 & 0x0f) << 4 | ((w3 >> 2) & 0x0f));
          return result;
        }
      } else {    // Ends with two pads
        // With two pads the group yields one byte, so w2's low 4 bits must be zero.
        byte w1 = decodeTable[c1];
        byte w2 = decodeTable[c2];
         if ((w2 & 0x0f) != 0) {
            return null;  // Incorrect format
         }
         byte[] result = new byte[(encodedDataSize - 1) * 3 + 1];
         System.arraycopy(decodedData, 0 , result, 0, (encodedDataSize - 1) * 3);
         result[decodedIndex++] = (byte)((w1 << 2) | (w2 >> 4));
         return result;
      }
    }
    
    // With no padding, the last group decodes like the others and the full-size array is returned.
    byte w1 = decodeTable[c1];
    byte w2 = decodeTable[c2];
    
    byte w3 = decodeTable[c3];
    byte w4 = decodeTable[c4];

      
    decodedData[decodedIndex++] = (byte)((w1 << 2) | (w2 >> 4));
    decodedData[decodedIndex++] = (byte)((w2 & 0x0f) << 4 | ((w3 >> 2) & 0x0f));
    decodedData[decodedIndex] = (byte)((w3 << 6) | (w4));
    
    return decodedData;
  }
  
  private static boolean isPad(char ch) {
  return ch == padChar;
    }
  
  private static boolean isBase64Char(char ch)
  {
    // The < 128 check keeps the table lookup in range; '=' maps to -1, so it counts as not a
    // Base64 character.
    if (ch < 128 && decodeTable[ch] != (byte)(-1)) {
      return true;
    }    
    return false;
  }
}
