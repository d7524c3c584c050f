/*
 * Groups armors by a collection id. Membership is not stored; it is recomputed on each call by
 * scanning the armor registry for armors whose collection type has an id equal to this one,
 * ignoring case. The wip-aware overload and isWip both build on that scan.
 */
package bond.thematic.api.registries.armors;

import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;

import java.util.ArrayList;

public class Collection {

    private final String collectionID;

    public Collection(String collectionID){
        this.collectionID = collectionID;
    }

    public void initServer(){

    }

    public void initClient(){

    }

    public String getID(){
        return collectionID;
    }

    /**
     * With wip true this returns the full scan; with false it drops armors flagged wip.
     */
    public ArrayList<ThematicArmor> getIncludedArmors(boolean wip){
        if(!wip){
            ArrayList<ThematicArmor> includedArmors = new ArrayList<>();
            for(ThematicArmor armor : getIncludedArmors()){
                if(!armor.isWip()) includedArmors.add(armor);
            }
            return includedArmors;
        }else{
            return getIncludedArmors();
        }
    }

    /**
     * True if any member armor is flagged wip; an empty collection reports false.
     */
    public boolean isWip(){
        for(ThematicArmor armor : getIncludedArmors()){
            if(armor.isWip()) return true;
        }
        return false;
    }

    public ArrayList<ThematicArmor> getIncludedArmors(){
        ArrayList<ThematicArmor> includedArmors = new ArrayList<>();
        for(ThematicArmor armor : ArmorRegistry.getArmors()){
            // Armors with no collection type are skipped rather than compared.
            if(armor.getCollectionType() != null){
                if(armor.getCollectionType().collectionID.equalsIgnoreCase(this.collectionID)){
                    includedArmors.add(armor);
                }
            }
        }
        return includedArmors;
    }

}
