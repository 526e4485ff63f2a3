/*
 * Lazy log message for a VIP state check, in which invoke formats the stored flag and time parts.
 * Example: true, 1, 5, 30 gives "checkVipState: isShow: true, hour: 1, minute: 5, second: 30".
 */
package app.activity.handlers;

import app.function.NoArgFunction;

public final class VipStateLogger implements NoArgFunction {
   /**
    * Values are printed exactly as given, with no range check and no carrying between units.
    */
   public final long hour;
   public final long minute;
   public final long second;
   public final boolean isShow;

   public VipStateLogger(boolean isShow, long hour, long minute, long second) {
      this.isShow = isShow;
      this.hour = hour;
      this.minute = minute;
      this.second = second;
   }

   @Override
   public final Object invoke() {
      StringBuilder message = new StringBuilder("checkVipState: isShow: ");
      message.append(this.isShow);
      message.append(", hour: ");
      message.append(this.hour);
      message.append(", minute: ");
      message.append(this.minute);
      message.append(", second: ");
      message.append(this.second);
      return message.toString();
   }
}
