/*
 * Progress snapshot of a task record; update fills it in and returns this, so calls can chain.
 */
package unnamed;

import java.util.List;

public class ProgressSnapshot {

  public int id;
  public int state;
  public boolean visible;
  public long timestamp;
  public long totalDuration;

  public ProgressSnapshot update(TaskRecord model, List<TaskRef> progressItemList) {
    id = model.id;
    state = model.state;
    visible = model.resumable;
    timestamp = model.contentLength;

    // State 4 takes the record's content length. Any other state adds the length of each listed
    // piece file read from disk.
    if ( state != 4){
      for(TaskRef item : progressItemList){
        totalDuration += DisplayUtil.getPieceFileLength(model.directory, String.valueOf(item.id));
      }
    }
    else{
      totalDuration = timestamp;
    }
    return this;
  }
}
