/*
 * Holds one subtitle cue: its index, start and end times as text, the cue text, and the numeric
 * timeIn and timeOut. toString lists all six fields in one bracketed line, for example "Subtitle
 * [id=3, startTime=..., ...]".
 */
package unnamed;

public class Subtitle {
   public String endTime;
   public int index;
   public String startTime;
   public String text;
   public long timeIn;
   public long timeOut;

   @Override
   public String toString() {
      StringBuilder builder = StringUtils.newBuilder("Subtitle [id=");
      builder.append(this.index);
      builder.append(", startTime=");
      builder.append(this.startTime);
      builder.append(", endTime=");
      builder.append(this.endTime);
      builder.append(", text=");
      builder.append(this.text);
      builder.append(", timeIn=");
      builder.append(this.timeIn);
      builder.append(", timeOut=");
      builder.append(this.timeOut);
      builder.append("]");
      return builder.toString();
   }
}
