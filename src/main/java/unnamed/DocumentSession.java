package unnamed;

/**
 * Contract for opening, loading, querying and copying Dq values.
 */
public interface DocumentSession {

    QueryResult query(Dq response);

    void close();

    void addListener(Rq strategy);

    Dq load(HttpRequest request);

    void open(HttpRequest request);

    void copy(Dq first, Dq second);
}
