/*
 * Config holding ad materials under the JSON name "Materials"; setting the list through the setter
 * also resets each material's type to 0.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class MaterialList extends BaseConfig implements Serializable{

    @JSONField(name = "Materials")
    public List<AdMaterialInfo> materials;

    public void setMaterials(List<AdMaterialInfo> materials) {
        this.materials = materials;
        // A null list throws NullPointerException here, after the field is already set.
        for(AdMaterialInfo materialEntity:materials){
            materialEntity.type = 0;
        }
    }
}
