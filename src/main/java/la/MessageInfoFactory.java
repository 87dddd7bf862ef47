/*
 * Answers MessageInfo only for subclasses of c2_2, fetching it from the type's default instance.
 * Other types, and any failure along the way, raise exceptions that name the class.
 */
package la;

import com.google.android.gms.internal.measurement.c2_2;

public final class MessageInfoFactory implements MessageInfoProvider {
  public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

  public static MessageInfoFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public boolean supports(Class<?> messageType) {
    return c2_2.class.isAssignableFrom(messageType);
  }

  @Override
  public MessageInfo messageInfoFor(Class<?> messageType) {
    // Unsupported types fail before any reflection. For example, String gives "Unsupported message
    // type: java.lang.String".
    if (!c2_2.class.isAssignableFrom(messageType)) {
      final String s = "Unsupported message type: ";
      final String value = String.valueOf(messageType.getName());
      throw new IllegalArgumentException(value.length() != 0 ? s.concat(value) : new String(s));
    }

    try {
      final Class<? extends c2_2> asSubclass =
          messageType.asSubclass(c2_2.class);
      final c2_2 defaultInstance =
          c2_2.n(asSubclass);
      return (MessageInfo)
          defaultInstance.q(3, null, null);
    } catch (Exception e) {
      final String s2 = "Unable to get message info for ";
      final String value2 = String.valueOf(messageType.getName());
      throw new RuntimeException(value2.length() != 0 ? s2.concat(value2) : new String(s2), e);
    }
  }
}
