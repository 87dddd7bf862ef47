/*
 * Describes a message type by its builder, syntax number and message-set status.
 */
package la;

import com.google.android.gms.internal.measurement.e2_2;

public interface MessageInfo {

  e2_2 newBuilder();

  int getSyntax();

  boolean isMessageSet();
}
