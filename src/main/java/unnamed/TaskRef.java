package unnamed;

/**
 * One part (row of the chunks table) of a download task: the byte range begin..end, both
 * inclusive, that one thread downloads into the file named by the part's id.
 */
public class TaskRef {

    public int id;

    public int taskId;

    public long start;

    public long end;
}
