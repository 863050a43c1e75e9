#!/bin/sh
root=$(cd "$(dirname "$0")/../.." && pwd)
passed=0 failed=0
play() { # settings under EnderPerle:, permissions
  dir=$(mktemp -d)
  [ -z "$1" ] || { mkdir -p "$dir/plugins/EnderPerle"; printf "EnderPerle:\n$1" > "$dir/plugins/EnderPerle/config.yml"; }
  out=$(cd "$dir" && mvn -q -f "$root/stubs" exec:java -Dexec.args="$root/target/enderperle-1.0.jar $2" 2>&1 </dev/null)
  cmp -s "$dir/plugins/EnderPerle/config.yml" "$root/src/main/resources/config.yml"; written=$?
  rm -rf "$dir"
  # Steve's slots: SLOT:P the pearl, SLOT:AMOUNT the waiting item
  slots=$(printf '%s\n' "$out" | sed -n 's/^Steve, slot //; T; s/: 1 ENDER_PEARL §5EnderPerle$/:P/; s/: \(.\) FIREWORK_CHARGE §7Bitte warten$/:\1/; p' | tr '\n' ' ')
}
check() { # job, condition...
  job=$1; shift
  if "$@"; then passed=$((passed + 1)); else failed=$((failed + 1)); echo "FAILED: $job"; printf '%s\n' "$out"; fi
}
lines() { [ "$(printf '%s\n' "$out" | grep -cF -- "$2")" = "$1" ]; }
slots() { case "$slots" in $1) ;; *) false ;; esac; }

play
check enable lines 1 '§aEnderPerle wurde aktiviert!'
check "enable: config written" [ $written = 0 ]
check /ep lines 9 '[Steve] §7[§5EnderPerle§7] '
check "/ep: no usage" lines 0 '[Steve] /ep'
check damage lines 1 'damage cancelled: false, in a protected area: true'
check join slots '0:P 0:5 *'
check throw slots '*0:5 0:4 0:3 0:2 0:1 0:0 0:P*'
check respawn slots '*0:P 0: null 0:P '

settings='  slot: 3\n  giveOnRespawn: false\n  disableAllDamage: true\n  warteZeitInSekunden: 1\n  permissionAbfrage: true\n  permission: enderperle.test\n'
play "$settings"
check "/ep: permission" lines 1 'Permission: §eenderperle.test'
check "damage: disableAllDamage" lines 1 'damage cancelled: true'
check "join: no permission" slots '3:1 *'
check "respawn: giveOnRespawn false" slots '3:1 3:0 3:P 3: null '
play "$settings" enderperle.test
check "join: permission" slots '3:P 3:1 *'

printf "\n%s passed, %s failed\n" $passed $failed
[ $failed = 0 ]
