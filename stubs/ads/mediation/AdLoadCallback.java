// Stand-in for the Play ads SDK's mediation load callback (not served); nothing calls its members.
package ads.mediation;

public interface AdLoadCallback {
}
