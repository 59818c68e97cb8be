/*
 * Firebase object encoder that never encodes anything: for any value it throws an
 * EncodingException that names the value's canonical class name.
 */
package app.encoding.json;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import util.StringUtils;

public final class FallbackObjectEncoder implements ObjectEncoder {
    public static final FallbackObjectEncoder instance = new FallbackObjectEncoder();

        @Override
        public final void encode(Object value, Object context) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
            StringBuilder message = StringUtils.newBuilder("Couldn't find encoder for type ");
            // value must not be null here. For anonymous or local classes getCanonicalName returns
            // null, which is appended as the text "null".
            message.append(value.getClass().getCanonicalName());
            throw new EncodingException(message.toString());
        }
}
