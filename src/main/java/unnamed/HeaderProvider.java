package unnamed;

import java.util.Map;

public interface HeaderProvider {
    /**
     * Shared default instance, built from the headers of a fresh HeaderBuilder.
     */
    HeaderProvider DEFAULT = new HeaderFactory(new HeaderFactory.HeaderBuilder().headers);


    Map<String, String> getHeaders();

}
