package unnamed;

import java.util.List;

/**
 * A signage schedule as the ads player stores it: its play settings and its programs, each a list
 * of materials.
 */
public class ScheduleEntity extends BaseConfig {

    public ScheduleInfoEntity info;

    public List<MaterialList> programs;

    public void setProgramList(List<MaterialList> programs) {
        this.programs = programs;
    }

}
