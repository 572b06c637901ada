package unnamed;

import java.util.List;

public class ProgressSnapshot {

  public int id;
  public int state;
  public boolean visible;
  public long timestamp;
  public long totalDuration;

  /**
   * totalDuration is never reset here, so repeated calls add to the earlier total. State 4
   * replaces it with the timestamp.
   */
  public ProgressSnapshot update(TaskRecord model, List<ProgressItem> progressItemList) {
    id = model.id;
    state = model.status;
    visible = model.visible;
    timestamp = model.timestamp;

    if ( state != 4){
      for(ProgressItem item : progressItemList){
        totalDuration += DisplayUtil.measureWidth(model.text, String.valueOf(item.itemId));
      }
    }
    else{
      totalDuration = timestamp;
    }
    return this;
  }
}
