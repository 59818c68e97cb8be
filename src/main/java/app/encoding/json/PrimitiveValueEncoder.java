/*
 * Firebase value encoder with two shared instances, one that writes the value to the encoder
 * context as a string and one that writes it as a boolean.
 */
package app.encoding.json;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class PrimitiveValueEncoder implements ValueEncoder {
    public static final PrimitiveValueEncoder stringEncoder = new PrimitiveValueEncoder(0);
    public static final PrimitiveValueEncoder booleanEncoder = new PrimitiveValueEncoder(1);
    /**
     * Only 0 selects strings; any other value, such as booleanEncoder's 1, selects booleans.
     */
    public final int mode;

        public PrimitiveValueEncoder(int mode) {
            this.mode = mode;
        }

        // Mode 0 encodes strings, any other mode booleans.
        @Override
        public final void encode(Object value, Object context) throws IOException {
            switch (mode) {
                case 0:
                    ((ValueEncoderContext) context).add((String) value);
                    break;
                default:
                    ((ValueEncoderContext) context).add(((Boolean) value).booleanValue());
                    break;
            }
        }
}
