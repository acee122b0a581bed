/*
 * Serializes parallel lists of pre-encoded names and values as a form body of name=value pairs
 * joined by '&'. The length query and the write share one routine: counting renders the body into
 * a scratch buffer and measures it, while writing appends it to the sink's buffer.
 */
package com.ralterel.sdk;

import java.util.ArrayList;
import java.util.List;

public final class FormUrlEncodedBody extends HttpBody {
  public static final ContentType FORM_CONTENT_TYPE =
      ContentType.parse("application/x-www-form-urlencoded");

  public final List<String> names;
  public final List<String> values;

  /**
   * Names and values pair by index, so values needs at least as many entries as names.
   */
  public FormUrlEncodedBody(ArrayList<String> encodedNames, ArrayList<String> encodedValues) {
    this.names = ListUtil.immutableList(encodedNames);
    this.values = ListUtil.immutableList(encodedValues);
  }

  @Override public final ContentType contentType() {
    return FORM_CONTENT_TYPE;
  }

  @Override public final long contentLength() {
    return writeOrCountBytes(null, true);
  }

  @Override public final void writeTo(DataSink sink) {
    writeOrCountBytes(sink, false);
  }

  /**
   * Writes the name=value pairs to the sink, or only counts their bytes when
   * {@code countBytes} is set.
   */
  public final long writeOrCountBytes(DataSink sink, boolean countBytes) {
    DataBuffer buffer;
    // For names [a,b] and values [1,22], the counted body is a=1&b=22, which is 8 bytes.
    if (countBytes) {
      buffer = new DataBuffer();
    } else {
      buffer = sink.buffer();
    }

    for (int i = 0, size = names.size(); i < size; i++) {
      if (i > 0) {
        buffer.writeByte('&');
      }
      String name = names.get(i);
      buffer.writeUtf8(0, name.length(), name);
      buffer.writeByte('=');
      String value = values.get(i);
      buffer.writeUtf8(0, value.length(), value);
    }

    if (countBytes) {
      long byteCount = buffer.size;
      buffer.clear();
      return byteCount;
    }
    // Writing reports 0; only the counting call returns a length.
    return 0;
  }
}
