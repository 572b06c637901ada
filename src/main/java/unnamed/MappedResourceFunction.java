/*
 * Function that wraps each Resource in a MappedResource using the FileNameMapper held in the
 * Optional. The Optional is read with get() on every call, so it must hold a mapper or apply
 * throws NoSuchElementException.
 */
package unnamed;

import java.util.Optional;
import java.util.function.Function;

import org.apache.tools.ant.types.Resource;
import org.apache.tools.ant.types.resources.MappedResource;
import org.apache.tools.ant.util.FileNameMapper;

public final class MappedResourceFunction implements Function {
  public final Optional mapper;

  @Override
  public final Object apply(Object t) {
    Resource orig = (Resource) t;
    return new MappedResource(orig, (FileNameMapper) mapper.get());
  }

  public MappedResourceFunction(Optional mapper) {
    this.mapper = mapper;
  }
}
