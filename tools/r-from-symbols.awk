# awk -v pkg=PACKAGE -f r-from-symbols.awk APP_R.txt LIBRARY_R.txt... > R.java
# R.txt lines: "int <type> <name> <value>" or "int[] styleable <name> { <values> }".
# Writes PACKAGE.R with the symbols the library R.txt files list and the values the app's R.txt
# gives; a symbol the merged resources lack (an old AAR's R.txt may list one) is left out.
FNR == NR { key = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[key] = v; typ[key] = $1; next }
{
  key = $2 " " $3
  if (seen[key]++ || !(key in val)) next
  if (!($2 in body)) order[++nt] = $2
  body[$2] = body[$2] "    public static final " typ[key] " " $3 " = " val[key] ";\n"
}
END {
  printf "package %s;\n\npublic final class R {\n", pkg
  for (i = 1; i <= nt; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
  print "}"
}
