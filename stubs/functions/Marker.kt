// Stand-in for the library marker interface functions.Tagged extends; no members are used.
package functions

interface Marker
