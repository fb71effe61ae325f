package es.welvavia.lanvazo.common.requests.appcatalog;

import java.util.List;

/**
 * Names the packages whose Play Store entries are wanted.
 */
public class GetPlayStoreInformationRequest {

    private List<String> packages;

    /**
     * The list is kept by reference, not copied. Order and duplicates stay as given.
     */
    public GetPlayStoreInformationRequest(List<String> packages) {
        this.packages = packages;
    }

    public List<String> getPackages() {
        return packages;
    }
}
