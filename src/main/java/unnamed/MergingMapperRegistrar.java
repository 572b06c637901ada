/*
 * For each path it is given, adds a MergingMapper targeting that path's string form to the shared
 * CompositeMapper; any other item type throws ClassCastException.
 */
package unnamed;

import java.nio.file.Path;
import java.util.function.Consumer;

import org.apache.tools.ant.util.CompositeMapper;
import org.apache.tools.ant.util.MergingMapper;

public final class MergingMapperRegistrar
        implements Consumer {
    public final CompositeMapper mapper;

    public MergingMapperRegistrar(CompositeMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final void accept(Object item) {
        this.mapper.add(new MergingMapper(((Path) item).toString()));
    }
}
