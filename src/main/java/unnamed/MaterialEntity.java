package unnamed;

import java.io.Serializable;

/**
 * One stored material (an image or video) of a signage program (column PROGRAM_ID). type is the
 * material kind; MaterialList sets it to 0 for every material it takes.
 */
public class MaterialEntity extends BaseConfig implements Serializable {

    public long programId;

    public int type;

}
